/*
 * Protocol buffer nano message with nineteen string fields and two int32 fields, numbered 1 to 21,
 * which ReportRequest nests as its field 5. writeTo emits each field in ascending field-number
 * order, and only when it differs from its default. computeSerializedSize must apply exactly the
 * same conditions so that the cached size matches the bytes written. mergeFrom assigns fields by
 * tag until the input ends, keeping whatever fields the tags do not mention.
 */
package com.teltator.fastcharge.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceInfo extends MessageNano {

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
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		// Empty strings are never written, so an unset field and an empty one read back the same
		// way.
		if (!appName.equals("")) {
			output.writeString(1, appName);
		}
		if (!appVersion.equals("")) {
			output.writeString(2, appVersion);
		}
		if (!packageName.equals("")) {
			output.writeString(3, packageName);
		}
		if (!buildId.equals("")) {
			output.writeString(4, buildId);
		}
		// A zero int32 is omitted, so 0 and an unset sdkLevel are indistinguishable after a round
		// trip.
		if (sdkLevel != 0) {
			output.writeInt32(5, sdkLevel);
		}
		if (!model.equals("")) {
			output.writeString(6, model);
		}
		if (brand != 0) {
			output.writeInt32(7, brand);
		}
		if (!osVersion.equals("")) {
			output.writeString(8, osVersion);
		}
		if (!imei.equals("")) {
			output.writeString(9, imei);
		}
		if (!androidId.equals("")) {
			output.writeString(10, androidId);
		}
		if (!locale.equals("")) {
			output.writeString(11, locale);
		}
		if (!timeZone.equals("")) {
			output.writeString(12, timeZone);
		}
		if (!carrier.equals("")) {
			output.writeString(13, carrier);
		}
		if (!networkType.equals("")) {
			output.writeString(14, networkType);
		}
		if (!screenSize.equals("")) {
			output.writeString(15, screenSize);
		}
		if (!densityClass.equals("")) {
			output.writeString(16, densityClass);
		}
		if (!cpuAbi.equals("")) {
			output.writeString(17, cpuAbi);
		}
		if (!kernelVersion.equals("")) {
			output.writeString(18, kernelVersion);
		}
		if (!bootloader.equals("")) {
			output.writeString(19, bootloader);
		}
		if (!hardware.equals("")) {
			output.writeString(20, hardware);
		}
		if (!serial.equals("")) {
			output.writeString(21, serial);
		}
		// Fields 1 through 21 have now been emitted in ascending order before the base class
		// writes its part.
		super.writeTo(output);
	}

	@Override
	public DeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			// The order of the case labels does not matter, since each tag selects exactly one
			// case.
			switch (tag) {
			case 0:
				return this;
			default: {
				if (!WireFormatNano.parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			// Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10. The other
			// string fields follow the same pattern.
			case 10: {
				appName = input.readString();
				break;
			}
			case 18: {
				appVersion = input.readString();
				break;
			}
			case 26: {
				packageName = input.readString();
				break;
			}
			case 34: {
				buildId = input.readString();
				break;
			}
			// Tags 40 and 56 use wire type 0 (varint) for the int32 fields 5 and 7: 5 << 3 = 40
			// and 7 << 3 = 56.
			case 40: {
				sdkLevel = input.readInt32();
				break;
			}
			case 50: {
				model = input.readString();
				break;
			}
			case 56: {
				brand = input.readInt32();
				break;
			}
			case 66: {
				osVersion = input.readString();
				break;
			}
			case 74: {
				imei = input.readString();
				break;
			}
			case 82: {
				androidId = input.readString();
				break;
			}
			case 90: {
				locale = input.readString();
				break;
			}
			case 98: {
				timeZone = input.readString();
				break;
			}
			case 106: {
				carrier = input.readString();
				break;
			}
			case 114: {
				networkType = input.readString();
				break;
			}
			case 122: {
				screenSize = input.readString();
				break;
			}
			// From field 16 on, the tag value (here 16 << 3 | 2 = 130) exceeds 127 and so takes
			// two varint bytes on the wire.
			case 130: {
				densityClass = input.readString();
				break;
			}
			case 138: {
				cpuAbi = input.readString();
				break;
			}
			case 146: {
				kernelVersion = input.readString();
				break;
			}
			case 154: {
				bootloader = input.readString();
				break;
			}
			case 162: {
				hardware = input.readString();
				break;
			}
			case 170: {
				serial = input.readString();
				break;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		// Starts from the base size and adds, for each non-default field, its tag bytes plus its
		// value, with a length prefix for strings.
		int size = super.computeSerializedSize();
		if (!appName.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(1, appName);
		}
		if (!appVersion.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(2, appVersion);
		}
		if (!packageName.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(3, packageName);
		}
		if (!buildId.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(4, buildId);
		}
		if (sdkLevel != 0) {
			size += CodedOutputByteBufferNano
					.computeInt32Size(5, sdkLevel);
		}
		if (!model.equals("")) {
			// A change to any condition here must be mirrored in writeTo, or the cached size will
			// not match the output.
			size += CodedOutputByteBufferNano
					.computeStringSize(6, model);
		}
		if (brand != 0) {
			size += CodedOutputByteBufferNano
					.computeInt32Size(7, brand);
		}
		if (!osVersion.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(8, osVersion);
		}
		if (!imei.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(9, imei);
		}
		if (!androidId.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(10, androidId);
		}
		if (!locale.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(11, locale);
		}
		if (!timeZone.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(12, timeZone);
		}
		if (!carrier.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(13, carrier);
		}
		if (!networkType.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(14, networkType);
		}
		if (!screenSize.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(15, screenSize);
		}
		if (!densityClass.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(16, densityClass);
		}
		if (!cpuAbi.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(17, cpuAbi);
		}
		if (!kernelVersion.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(18, kernelVersion);
		}
		if (!bootloader.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(19, bootloader);
		}
		if (!hardware.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(20, hardware);
		}
		if (!serial.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(21, serial);
		}
		return size;
	}

	/**
	 * Resets all twenty-one fields to their defaults and clears the cached size. The constructor
	 * relies on this to start from a known state.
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
		cachedSize = -1;
		return this;
	}
}
