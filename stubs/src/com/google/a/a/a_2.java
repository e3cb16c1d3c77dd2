// Stands in for protobuf-nano's CodedInputByteBufferNano (obfuscated name); wraps the javanano 3.1.0 one.
package com.google.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

public final class a_2 {
	final CodedInputByteBufferNano in;

	a_2(CodedInputByteBufferNano in) {
		this.in = in;
	}

	/** Carries an IOException through the message code, whose read methods declare none. */
	static final class Failure extends RuntimeException {
		Failure(IOException cause) {
			super(cause);
		}
	}

	public int a() {
		try {
			return in.readTag();
		} catch (IOException e) {
			throw new Failure(e);
		}
	}

	public int c() {
		try {
			return in.readInt32();
		} catch (IOException e) {
			throw new Failure(e);
		}
	}

	public boolean d() {
		try {
			return in.readBool();
		} catch (IOException e) {
			throw new Failure(e);
		}
	}

	public String e() {
		try {
			return in.readString();
		} catch (IOException e) {
			throw new Failure(e);
		}
	}

	public void a(f msg) {
		try {
			in.readMessage(msg);
		} catch (IOException e) {
			throw new Failure(e);
		}
	}
}
