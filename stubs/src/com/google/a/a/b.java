// Stands in for protobuf-nano's CodedOutputByteBufferNano (obfuscated name); wraps the javanano 3.1.0 one.
package com.google.a.a;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public final class b {
	private final CodedOutputByteBufferNano out;

	b(CodedOutputByteBufferNano out) {
		this.out = out;
	}

	public void a(int field, int value) throws c {
		try {
			out.writeInt32(field, value);
		} catch (IOException e) {
			throw new c(e);
		}
	}

	public void a(int field, String value) throws c {
		try {
			out.writeString(field, value);
		} catch (IOException e) {
			throw new c(e);
		}
	}

	public void a(int field, boolean value) throws c {
		try {
			out.writeBool(field, value);
		} catch (IOException e) {
			throw new c(e);
		}
	}

	public void a(int field, f value) throws c {
		try {
			out.writeMessage(field, value);
		} catch (IOException e) {
			throw e instanceof c ? (c) e : new c(e);
		}
	}

	public static int b(int field, int value) {
		return CodedOutputByteBufferNano.computeInt32Size(field, value);
	}

	public static int b(int field, String value) {
		return CodedOutputByteBufferNano.computeStringSize(field, value);
	}

	public static int b(int field, boolean value) {
		return CodedOutputByteBufferNano.computeBoolSize(field, value);
	}

	public static int b(int field, f value) {
		return CodedOutputByteBufferNano.computeMessageSize(field, value);
	}
}
