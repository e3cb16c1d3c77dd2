package com.teltator.fastcharge.proto;

/**
 * Message with 2 fields, numbered 1 and 2 in declaration order: the user's boost charging and
 * smart mode settings. Both default to false.
 */
public final class ConfigInfo extends com.google.a.a.f {

	public boolean boostCharging = false;
	public boolean smartModeOffOn = false;

	public ConfigInfo() {
		clear();
	}

	@Override
	public com.google.a.a.f a(com.google.a.a.a_2 input) {
		return mergeFrom(input);
	}

	/**
	 * Fields equal to their default, false, are not written.
	 */
	@Override
	public void a(com.google.a.a.b output)
			throws com.google.a.a.c {
		if (boostCharging) {
			output.a(1, boostCharging);
		}
		if (smartModeOffOn) {
			output.a(2, smartModeOffOn);
		}
		super.a(output);
	}

	public ConfigInfo mergeFrom(com.google.a.a.a_2 input) {
		while (true) {
			int tag = input.a();
			// 8 is field 1 and 16 is field 2, both with wire type 0.
			switch (tag) {
			case 0:
				return this;
			default: {
				if (!com.google.a.a.h.a(input, tag)) {
					return this;
				}
				break;
			}
			case 8: {
				boostCharging = input.d();
				break;
			}
			case 16: {
				smartModeOffOn = input.d();
				break;
			}
			}
		}
	}

	@Override
	protected int c() {
		int size = super.c();
		if (boostCharging) {
			size += com.google.a.a.b
					.b(1, boostCharging);
		}
		if (smartModeOffOn) {
			size += com.google.a.a.b
					.b(2, smartModeOffOn);
		}
		return size;
	}

	public ConfigInfo clear() {
		boostCharging = false;
		smartModeOffOn = false;
		a = -1;
		return this;
	}
}
