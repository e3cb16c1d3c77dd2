/*
 * Protocol buffer nano message for one strategy entry in a ReportResponse, with four int32 fields
 * numbered 1 to 4. Each field is written and counted only when nonzero, under the same conditions
 * in writeTo and computeSerializedSize. mergeFrom reads varint fields by tag until the input ends.
 */
package com.teltator.fastcharge.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Strategy extends
		MessageNano {

	private static volatile Strategy[] _emptyArray;

	public int key = 0;

	public int count = 0;

	public int type = 0;

	public int value = 0;

	public final static Strategy[] emptyArray() {
		// Lazily initializes the empty array
		if (_emptyArray == null) {
			// Double-checked locking on the shared nano lock means concurrent first calls create a
			// single empty array, and the volatile field publishes it.
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new Strategy[0];
				}
			}
		}
		return _emptyArray;
	}

	public Strategy() {
		clear();
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		if (key != 0) {
			output.writeInt32(1, key);
		}
		if (count != 0) {
			output.writeInt32(2, count);
		}
		if (type != 0) {
			output.writeInt32(3, type);
		}
		if (value != 0) {
			output.writeInt32(4, value);
		}
		super.writeTo(output);
	}

	@Override
	public Strategy mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			// Tags 8, 16, 24 and 32 are fields 1 to 4 as varints (field << 3). Tag 0 ends the
			// message.
			switch (tag) {
			case 0:
				return this;
			default: {
				// Unknown fields are skipped. A false result signals an end-group tag, which ends
				// this message.
				if (!WireFormatNano.parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			case 8: {
				key = input.readInt32();
				break;
			}
			case 16: {
				count = input.readInt32();
				break;
			}
			case 24: {
				type = input.readInt32();
				break;
			}
			case 32: {
				value = input.readInt32();
				break;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (key != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, key);
		}
		if (count != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(2, count);
		}
		if (type != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(3, type);
		}
		if (value != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(4, value);
		}
		return size;
	}

	/**
	 * Zeroes all four fields and sets cachedSize to -1, so the size is recomputed on next use.
	 */
	public Strategy clear() {
		key = 0;
		count = 0;
		type = 0;
		value = 0;
		cachedSize = -1;
		return this;
	}
}
