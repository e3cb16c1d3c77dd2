/*
 * Protocol buffer nano message for the report response: a repeated AdItem field 1, a repeated
 * Strategy field 2 and a bool field 3. clear sets both arrays to their shared empty arrays, so
 * after construction they are non-null. mergeFrom grows each array as entries arrive and keeps
 * earlier entries. writeTo and computeSerializedSize skip null array elements and a false enabled.
 */
package com.teltator.fastcharge.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReportResponse extends MessageNano {

	/**
	 * Non-null after construction, because the constructor's clear replaces this null with
	 * AdItem's shared empty array.
	 */
	public AdItem[] items = null;

	public Strategy[] strategies = null;

	public boolean enabled = false;

	public ReportResponse() {
		clear();
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		// Each element becomes its own field-1 entry in order, and a null element produces
		// nothing.
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; ++i) {
				AdItem val = this.items[i];
				// null elements are skipped
				boolean valid = (val != null);

				if (valid) {
					output.writeMessage(1, val);
				}
			}
		}

		if (this.strategies != null && this.strategies.length > 0) {
			for (int i = 0; i < this.strategies.length; ++i) {
				Strategy val = this.strategies[i];
				// null elements are skipped
				boolean valid = (val != null);

				if (valid) {
					output.writeMessage(2, val);
				}
			}
		}

		// A false enabled is omitted, so it reads back as false only through the default.
		if (this.enabled) {
			output.writeBool(3, this.enabled);

		}

		super.writeTo(output);
	}

	@Override
	public ReportResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
			// Tag 10 is field 1, length-delimited. getRepeatedFieldArrayLength counts how many
			// consecutive field-1 entries start here, leaving the input at the first of them.
			// Example: with 2 items already held and 3 entries in a row, newArray has length 5.
			// Slots 2 and 3 are read, each followed by readTag to step over the next entry's tag,
			// then slot 4 is read.
			case 10: {
				int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
						10);
				int i = this.items == null ? 0 : this.items.length;
				AdItem[] newArray = new AdItem[i
						+ arrayLength];
				if (i != 0) {
					java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
				}

				// Stops one short of the end so that no tag is consumed after the final entry. The
				// outer loop's readTag then reads whatever follows.
				for (; i < newArray.length - 1; ++i) {
					newArray[i] = new AdItem();
					input.readMessage(newArray[i]);
					input.readTag();
				}
				// Last one without readTag
				newArray[i] = new AdItem();
				// The old array's elements are copied by reference, so entries parsed earlier stay
				// in place ahead of the new ones.
				input.readMessage(newArray[i]);
				this.items = newArray;
				break;
			}
			case 18: {
				int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
						18);
				int i = this.strategies == null ? 0
						: this.strategies.length;
				Strategy[] newArray = new Strategy[i
						+ arrayLength];
				if (i != 0) {
					java.lang.System.arraycopy(this.strategies, 0, newArray, 0,
							i);
				}

				// Same one-short loop as for items, applied to field 2 (tag 18 = 2 << 3 | 2).
				for (; i < newArray.length - 1; ++i) {
					newArray[i] = new Strategy();
					input.readMessage(newArray[i]);
					input.readTag();
				}
				// Last one without readTag
				newArray[i] = new Strategy();
				input.readMessage(newArray[i]);
				this.strategies = newArray;
				break;
			}

			// Tag 24 is field 3 as a varint (3 << 3).
			case 24: {
				this.enabled = input.readBool();
				break;
			}

			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		// Sizes are summed per non-null element, matching what writeTo emits element by element.
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; ++i) {
				AdItem val = this.items[i];
				// null elements are skipped
				final boolean valid = (val != null);

				if (valid) {
					size += CodedOutputByteBufferNano.computeMessageSize(1, val);
				}
			}
		}

		if (this.strategies != null && this.strategies.length > 0) {
			for (int i = 0; i < this.strategies.length; ++i) {
				Strategy val = this.strategies[i];
				// null elements are skipped
				final boolean valid = (val != null);

				if (valid) {
					size += CodedOutputByteBufferNano.computeMessageSize(2, val);
				}
			}
		}

		if (this.enabled) {
			size += CodedOutputByteBufferNano.computeBoolSize(3,
					this.enabled);
		}

		return size;
	}

	/**
	 * Uses the shared empty arrays instead of null, so callers can read items.length and
	 * strategies.length without a null check.
	 */
	public ReportResponse clear() {
		this.items = AdItem.emptyArray();
		this.strategies = Strategy.emptyArray();
		this.enabled = false;
		cachedSize = -1;
		return this;
	}
}
