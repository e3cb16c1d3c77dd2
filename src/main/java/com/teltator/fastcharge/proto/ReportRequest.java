package com.teltator.fastcharge.proto;

/**
 * Fields 5 and 6 are nested messages. A null value means absent and is not written.
 */
public final class ReportRequest extends com.google.a.a.f {

	public String appId = "";
	public String versionCode = "";

	public String deviceId = "";

	public String language = "";

	public String channel = "";

	public int facebookEnabled = 0;

	public int admobEnabled = 0;

	public String locale = "";

	public boolean newUser = false;

	public DeviceInfo device = null;
	public ConfigInfo config = null;

	public ReportRequest() {
		clear();
	}

	@Override
	public com.google.a.a.f a(com.google.a.a.a_2 input) {
		return mergeFrom(input);
	}

	@Override
	public void a(com.google.a.a.b output)
			throws com.google.a.a.c {
		// Written in field-number order 1 to 11, with defaults ("", 0, false, null) left out.
		if (!appId.equals("")) {
			output.a(1, appId);
		}
		if (!versionCode.equals("")) {
			output.a(2, versionCode);
		}
		if (!deviceId.equals("")) {
			output.a(3, deviceId);
		}
		if (!language.equals("")) {
			output.a(4, language);
		}
		if (device != null) {
			output.a(5, device);
		}
		if (config != null) {
			output.a(6, config);
		}
		if (!channel.equals("")) {
			output.a(7, channel);
		}
		if (facebookEnabled != 0) {
			output.a(8, facebookEnabled);
		}
		if (admobEnabled != 0) {
			output.a(9, admobEnabled);
		}
		if (!locale.equals("")) {
			output.a(10, locale);
		}
		if (newUser) {
			output.a(11, newUser);
		}
		super.a(output);
	}

	public ReportRequest mergeFrom(com.google.a.a.a_2 input) {
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			default: {
				if (!com.google.a.a.h.a(input, tag)) {
					return this;
				}
				break;
			}
			case 10: {
				appId = input.e();
				break;
			}
			case 18: {
				versionCode = input.e();
				break;
			}
			case 26: {
				deviceId = input.e();
				break;
			}
			case 34: {
				language = input.e();
				break;
			}
			// 42 is field 5 with wire type 2 (5 × 8 + 2). An existing device is reused, so a
			// second field 5 merges into it instead of replacing it.
			case 42: {
				if (device == null) {
					device = new DeviceInfo();
				}
				input.a(device);
				break;
			}
			case 50: {
				if (config == null) {
					config = new ConfigInfo();
				}
				input.a(config);
				break;
			}
			case 58: {
				channel = input.e();
				break;
			}
			case 64: {
				facebookEnabled = input.c();
				break;
			}
			case 72: {
				admobEnabled = input.c();
				break;
			}
			case 82: {
				locale = input.e();
				break;
			}
			// 88 is field 11 with wire type 0; newUser is written only when true.
			case 88: {
				newUser = input.d();
				break;
			}
			}
		}
	}

	@Override
	protected int c() {
		int size = super.c();
		if (!appId.equals("")) {
			size += com.google.a.a.b
					.b(1, appId);
		}
		if (!versionCode.equals("")) {
			size += com.google.a.a.b
					.b(2, versionCode);
		}
		if (!deviceId.equals("")) {
			size += com.google.a.a.b
					.b(3, deviceId);
		}
		if (!language.equals("")) {
			size += com.google.a.a.b
					.b(4, language);
		}
		if (device != null) {
			size += com.google.a.a.b
					.b(5, device);
		}
		if (config != null) {
			size += com.google.a.a.b
					.b(6, config);
		}
		if (!channel.equals("")) {
			size += com.google.a.a.b
					.b(7, channel);
		}
		if (facebookEnabled != 0) {
			size += com.google.a.a.b
					.b(8, facebookEnabled);
		}
		if (admobEnabled != 0) {
			size += com.google.a.a.b
					.b(9, admobEnabled);
		}
		if (!locale.equals("")) {
			size += com.google.a.a.b.b(10,
					locale);
		}
		if (newUser) {
			size += com.google.a.a.b.b(11,
					newUser);
		}
		return size;
	}

	/**
	 * Sets device and config to null, so callers must create them before filling their fields, as
	 * ReportThread does.
	 */
	public ReportRequest clear() {
		appId = "";
		versionCode = "";
		deviceId = "";
		language = "";
		device = null;
		config = null;
		channel = "";
		facebookEnabled = 0;
		admobEnabled = 0;
		locale = "";
		newUser = false;
		a = -1;
		return this;
	}

}
