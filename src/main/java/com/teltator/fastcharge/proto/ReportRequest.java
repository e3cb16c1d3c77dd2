/*
 * Protocol buffer nano message for the report request, with string, int32 and bool fields plus
 * nested DeviceInfo (field 5) and ConfigInfo (field 6) messages. writeTo and computeSerializedSize
 * omit default values and null nested messages under identical conditions. mergeFrom reads tags
 * until the input ends and merges repeated nested occurrences into the same object.
 */
package com.teltator.fastcharge.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReportRequest extends MessageNano {

	public String appId = "";
	public String versionCode = "";

	public String deviceId = "";

	public String language = "";

	public String channel = "";

	public int facebookEnabled = 0;

	public int admobEnabled = 0;

	public String locale = "";

	public boolean newUser = false;

	/**
	 * Nested messages start as null, and clear sets them back to null. Each one is serialized only
	 * when the caller has assigned it.
	 */
	public DeviceInfo device = null;
	public ConfigInfo config = null;

	public ReportRequest() {
		clear();
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		if (!appId.equals("")) {
			output.writeString(1, appId);
		}
		if (!versionCode.equals("")) {
			output.writeString(2, versionCode);
		}
		if (!deviceId.equals("")) {
			output.writeString(3, deviceId);
		}
		if (!language.equals("")) {
			output.writeString(4, language);
		}
		// Nested messages are written length-prefixed after fields 1 to 4, keeping ascending
		// field-number order.
		if (device != null) {
			output.writeMessage(5, device);
		}
		if (config != null) {
			output.writeMessage(6, config);
		}
		if (!channel.equals("")) {
			output.writeString(7, channel);
		}
		if (facebookEnabled != 0) {
			output.writeInt32(8, facebookEnabled);
		}
		if (admobEnabled != 0) {
			output.writeInt32(9, admobEnabled);
		}
		if (!locale.equals("")) {
			output.writeString(10, locale);
		}
		// A false newUser is not written at all, so it reads back as false only through the
		// default.
		if (newUser) {
			output.writeBool(11, newUser);
		}
		super.writeTo(output);
	}

	@Override
	public ReportRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			default: {
				if (!WireFormatNano.parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			case 10: {
				appId = input.readString();
				break;
			}
			case 18: {
				versionCode = input.readString();
				break;
			}
			case 26: {
				deviceId = input.readString();
				break;
			}
			case 34: {
				language = input.readString();
				break;
			}
			// Tag 42 is field 5, length-delimited (5 << 3 | 2). An existing device is reused, so a
			// repeated field 5 merges into one DeviceInfo instead of replacing it.
			case 42: {
				if (device == null) {
					device = new DeviceInfo();
				}
				input.readMessage(device);
				break;
			}
			// Tag 50 is field 6 (6 << 3 | 2). It follows the same create-once-then-merge rule as
			// device.
			case 50: {
				if (config == null) {
					config = new ConfigInfo();
				}
				input.readMessage(config);
				break;
			}
			case 58: {
				channel = input.readString();
				break;
			}
			// Tags 64 and 72 are fields 8 and 9 as varints (8 << 3 and 9 << 3).
			case 64: {
				facebookEnabled = input.readInt32();
				break;
			}
			case 72: {
				admobEnabled = input.readInt32();
				break;
			}
			case 82: {
				locale = input.readString();
				break;
			}
			// Tag 88 is field 11 as a varint: 11 << 3 = 88.
			case 88: {
				newUser = input.readBool();
				break;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (!appId.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(1, appId);
		}
		if (!versionCode.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(2, versionCode);
		}
		if (!deviceId.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(3, deviceId);
		}
		if (!language.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(4, language);
		}
		if (device != null) {
			// computeMessageSize covers the nested message's tag, length prefix and own serialized
			// size.
			size += CodedOutputByteBufferNano
					.computeMessageSize(5, device);
		}
		if (config != null) {
			size += CodedOutputByteBufferNano
					.computeMessageSize(6, config);
		}
		if (!channel.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(7, channel);
		}
		if (facebookEnabled != 0) {
			size += CodedOutputByteBufferNano
					.computeInt32Size(8, facebookEnabled);
		}
		if (admobEnabled != 0) {
			size += CodedOutputByteBufferNano
					.computeInt32Size(9, admobEnabled);
		}
		if (!locale.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(10,
					locale);
		}
		if (newUser) {
			size += CodedOutputByteBufferNano.computeBoolSize(11,
					newUser);
		}
		return size;
	}

	/**
	 * Clears every field, including both nested messages, and sets cachedSize to -1 so the size is
	 * recomputed.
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
		cachedSize = -1;
		return this;
	}

}
