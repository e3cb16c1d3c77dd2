/*
 * Protocol buffer nano message with two boolean settings; writeTo, mergeFrom and
 * computeSerializedSize must agree on field numbers 1 and 2.
 */
package com.teltator.fastcharge.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with 2 fields, numbered 1 and 2 in declaration order: the user's boost charging and
 * smart mode settings. Both default to false.
 */
public final class ConfigInfo extends MessageNano {

	public boolean boostCharging = false;
	public boolean smartModeOffOn = false;

	public ConfigInfo() {
		// clear also resets cachedSize to -1, which marks the size as not yet computed.
		clear();
	}

	/**
	 * Fields equal to their default, false, are not written.
	 */
	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		if (boostCharging) {
			output.writeBool(1, boostCharging);
		}
		if (smartModeOffOn) {
			output.writeBool(2, smartModeOffOn);
		}
		super.writeTo(output);
	}

	@Override
	public ConfigInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			// readTag returns 0 at the end of the input, which ends the loop.
			int tag = input.readTag();
			// 8 is field 1 and 16 is field 2, both with wire type 0.
			switch (tag) {
			case 0:
				return this;
			default: {
				// Unknown fields are skipped; parseUnknownField returns false for an end-group
				// tag, and that also stops parsing.
				if (!WireFormatNano.parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			case 8: {
				// When a field appears more than once, the last value read wins.
				boostCharging = input.readBool();
				break;
			}
			case 16: {
				smartModeOffOn = input.readBool();
				break;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		// Mirrors writeTo, so false fields add no bytes; when both are true each costs 2 bytes
		// (tag plus value), 4 in total.
		if (boostCharging) {
			size += CodedOutputByteBufferNano
					.computeBoolSize(1, boostCharging);
		}
		if (smartModeOffOn) {
			size += CodedOutputByteBufferNano
					.computeBoolSize(2, smartModeOffOn);
		}
		return size;
	}

	public ConfigInfo clear() {
		boostCharging = false;
		smartModeOffOn = false;
		// Any later size query then recomputes the size from the cleared fields.
		cachedSize = -1;
		return this;
	}
}
