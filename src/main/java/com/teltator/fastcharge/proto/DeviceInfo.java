package com.teltator.fastcharge.proto;

/**
 * Message with 21 fields, numbered 1 to 21 in declaration order. Strings default to "" and ints to
 * 0.
 */
public final class DeviceInfo extends com.google.a.a.f {

	public String appName = "";
	public String appVersion = "";
	public String packageName = "";
	public String buildId = "";
	public int sdkLevel = 0;
	public String model = "";
	public int brand = 0;
	public String osVersion = "";
	public String imei = "";
	public String androidId = "";
	public String locale = "";
	public String timeZone = "";
	public String carrier = "";
	public String networkType = "";
	public String screenSize = "";
	public String densityClass = "";
	public String cpuAbi = "";
	public String kernelVersion = "";
	public String bootloader = "";
	public String hardware = "";
	public String serial = "";

	public DeviceInfo() {
		clear();
	}

	@Override
	public com.google.a.a.f a(com.google.a.a.a_2 input) {
		return mergeFrom(input);
	}

	/**
	 * Fields equal to their default, "" or 0, are not written, so a reader gets the cleared
	 * default back.
	 */
	@Override
	public void a(com.google.a.a.b output)
			throws com.google.a.a.c {
		if (!appName.equals("")) {
			output.a(1, appName);
		}
		if (!appVersion.equals("")) {
			output.a(2, appVersion);
		}
		if (!packageName.equals("")) {
			output.a(3, packageName);
		}
		if (!buildId.equals("")) {
			output.a(4, buildId);
		}
		if (sdkLevel != 0) {
			output.a(5, sdkLevel);
		}
		if (!model.equals("")) {
			output.a(6, model);
		}
		if (brand != 0) {
			output.a(7, brand);
		}
		if (!osVersion.equals("")) {
			output.a(8, osVersion);
		}
		if (!imei.equals("")) {
			output.a(9, imei);
		}
		if (!androidId.equals("")) {
			output.a(10, androidId);
		}
		if (!locale.equals("")) {
			output.a(11, locale);
		}
		if (!timeZone.equals("")) {
			output.a(12, timeZone);
		}
		if (!carrier.equals("")) {
			output.a(13, carrier);
		}
		if (!networkType.equals("")) {
			output.a(14, networkType);
		}
		if (!screenSize.equals("")) {
			output.a(15, screenSize);
		}
		if (!densityClass.equals("")) {
			output.a(16, densityClass);
		}
		if (!cpuAbi.equals("")) {
			output.a(17, cpuAbi);
		}
		if (!kernelVersion.equals("")) {
			output.a(18, kernelVersion);
		}
		if (!bootloader.equals("")) {
			output.a(19, bootloader);
		}
		if (!hardware.equals("")) {
			output.a(20, hardware);
		}
		if (!serial.equals("")) {
			output.a(21, serial);
		}
		super.a(output);
	}

	/**
	 * Fields already set are kept unless the input carries them again, so call clear() first for a
	 * fresh read. A repeated field number overwrites the earlier value.
	 */
	public DeviceInfo mergeFrom(com.google.a.a.a_2 input) {
		while (true) {
			int tag = input.a();
			// Case labels are field number × 8 plus the wire type, 2 for strings and 0 for ints.
			// E.g. 10 is field 1, 40 is field 5, 170 is field 21. Tag 0 returns, and so does a
			// false result from the default branch.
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
				appName = input.e();
				break;
			}
			case 18: {
				appVersion = input.e();
				break;
			}
			case 26: {
				packageName = input.e();
				break;
			}
			case 34: {
				buildId = input.e();
				break;
			}
			case 40: {
				sdkLevel = input.c();
				break;
			}
			case 50: {
				model = input.e();
				break;
			}
			case 56: {
				brand = input.c();
				break;
			}
			case 66: {
				osVersion = input.e();
				break;
			}
			case 74: {
				imei = input.e();
				break;
			}
			case 82: {
				androidId = input.e();
				break;
			}
			case 90: {
				locale = input.e();
				break;
			}
			case 98: {
				timeZone = input.e();
				break;
			}
			case 106: {
				carrier = input.e();
				break;
			}
			case 114: {
				networkType = input.e();
				break;
			}
			case 122: {
				screenSize = input.e();
				break;
			}
			case 130: {
				densityClass = input.e();
				break;
			}
			case 138: {
				cpuAbi = input.e();
				break;
			}
			case 146: {
				kernelVersion = input.e();
				break;
			}
			case 154: {
				bootloader = input.e();
				break;
			}
			case 162: {
				hardware = input.e();
				break;
			}
			case 170: {
				serial = input.e();
				break;
			}
			}
		}
	}

	@Override
	protected int c() {
		// Must check the same fields under the same conditions as the write method. A field added
		// to one needs adding to the other and to clear().
		int size = super.c();
		if (!appName.equals("")) {
			size += com.google.a.a.b
					.b(1, appName);
		}
		if (!appVersion.equals("")) {
			size += com.google.a.a.b
					.b(2, appVersion);
		}
		if (!packageName.equals("")) {
			size += com.google.a.a.b
					.b(3, packageName);
		}
		if (!buildId.equals("")) {
			size += com.google.a.a.b
					.b(4, buildId);
		}
		if (sdkLevel != 0) {
			size += com.google.a.a.b
					.b(5, sdkLevel);
		}
		if (!model.equals("")) {
			size += com.google.a.a.b
					.b(6, model);
		}
		if (brand != 0) {
			size += com.google.a.a.b
					.b(7, brand);
		}
		if (!osVersion.equals("")) {
			size += com.google.a.a.b
					.b(8, osVersion);
		}
		if (!imei.equals("")) {
			size += com.google.a.a.b
					.b(9, imei);
		}
		if (!androidId.equals("")) {
			size += com.google.a.a.b
					.b(10, androidId);
		}
		if (!locale.equals("")) {
			size += com.google.a.a.b
					.b(11, locale);
		}
		if (!timeZone.equals("")) {
			size += com.google.a.a.b
					.b(12, timeZone);
		}
		if (!carrier.equals("")) {
			size += com.google.a.a.b
					.b(13, carrier);
		}
		if (!networkType.equals("")) {
			size += com.google.a.a.b
					.b(14, networkType);
		}
		if (!screenSize.equals("")) {
			size += com.google.a.a.b
					.b(15, screenSize);
		}
		if (!densityClass.equals("")) {
			size += com.google.a.a.b
					.b(16, densityClass);
		}
		if (!cpuAbi.equals("")) {
			size += com.google.a.a.b
					.b(17, cpuAbi);
		}
		if (!kernelVersion.equals("")) {
			size += com.google.a.a.b
					.b(18, kernelVersion);
		}
		if (!bootloader.equals("")) {
			size += com.google.a.a.b
					.b(19, bootloader);
		}
		if (!hardware.equals("")) {
			size += com.google.a.a.b
					.b(20, hardware);
		}
		if (!serial.equals("")) {
			size += com.google.a.a.b
					.b(21, serial);
		}
		return size;
	}

	/**
	 * Restores every field to the default that the write method leaves out.
	 */
	public DeviceInfo clear() {
		appName = "";
		appVersion = "";
		packageName = "";
		buildId = "";
		sdkLevel = 0;
		model = "";
		brand = 0;
		osVersion = "";
		imei = "";
		androidId = "";
		locale = "";
		timeZone = "";
		carrier = "";
		networkType = "";
		screenSize = "";
		densityClass = "";
		cpuAbi = "";
		kernelVersion = "";
		bootloader = "";
		hardware = "";
		serial = "";
		a = -1;
		return this;
	}
}
