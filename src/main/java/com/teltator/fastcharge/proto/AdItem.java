/*
 * Protocol buffer nano message for one ad entry of a ReportResponse, with four int32 fields and
 * one string field numbered 1 to 5. writeTo and computeSerializedSize skip any field holding its
 * default (0 or the empty string), so both must test the same fields and conditions. mergeFrom
 * reads fields by tag until the input ends.
 */
package com.teltator.fastcharge.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AdItem extends
		MessageNano {
	private static volatile AdItem[] _emptyArray;

	public int type = 0;

	public int source = 0;

	public int priority = 0;

	public String tag = "";

	public int position = 0;

	/**
	 * An empty immutable array.
	 */
	public final static AdItem[] emptyArray() {
		// Lazily initializes the empty array
		if (_emptyArray == null) {
			// Double-checked locking on the shared nano lock means concurrent first calls create a
			// single empty array, and the volatile field publishes it to other threads.
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new AdItem[0];
				}
			}
		}
		return _emptyArray;
	}

	public AdItem() {
		clear();
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		if (type != 0) {
			output.writeInt32(1, type);
		}
		if (source != 0) {
			output.writeInt32(2, source);
		}
		if (priority != 0) {
			output.writeInt32(3, priority);
		}
		if (!tag.equals("")) {
			output.writeString(4, tag);
		}
		if (position != 0) {
			output.writeInt32(5, position);
		}
		super.writeTo(output);
	}

	@Override
	public AdItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			// Each tag is the field number shifted left three bits plus the wire type. For
			// example, 8 is field 1 as a varint and 34 is field 4 as a length-delimited string.
			// Tag 0 means the input has ended.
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
				type = input.readInt32();
				break;
			}
			case 16: {
				source = input.readInt32();
				break;
			}
			case 24: {
				priority = input.readInt32();
				break;
			}
			case 34: {
				this.tag = input.readString();
				break;
			}
			case 40: {
				position = input.readInt32();
				break;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		// Adds, for each non-default field, the bytes of its tag and value. It must match what
		// writeTo emits.
		int size = super.computeSerializedSize();
		if (type != 0) {
			size += CodedOutputByteBufferNano
					.computeInt32Size(1, type);
		}
		if (source != 0) {
			size += CodedOutputByteBufferNano
					.computeInt32Size(2, source);
		}
		if (priority != 0) {
			size += CodedOutputByteBufferNano
					.computeInt32Size(3, priority);
		}
		if (!tag.equals("")) {
			size += CodedOutputByteBufferNano
					.computeStringSize(4, tag);
		}
		if (position != 0) {
			size += CodedOutputByteBufferNano
					.computeInt32Size(5, position);
		}
		return size;
	}

	public AdItem clear() {
		type = 0;
		source = 0;
		priority = 0;
		tag = "";
		position = 0;
		// A cachedSize of -1 marks the serialized size as unknown, so it is recomputed on next
		// use.
		cachedSize = -1;
		return this;
	}
}
