// Stands in for protobuf-nano's MessageNano (obfuscated name); hands on to protobuf-javanano 3.1.0.
package com.google.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public abstract class f extends MessageNano {
	protected volatile int a = -1;

	public abstract f a(a_2 input);

	public void a(b output) throws c {
	}

	protected int c() {
		return 0;
	}

	public static byte[] a(f msg) {
		return MessageNano.toByteArray(msg);
	}

	public static <T extends f> T a(T msg, byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(msg, data);
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
		try {
			return a(new a_2(in));
		} catch (a_2.Failure e) {
			throw (IOException) e.getCause();
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano out) throws IOException {
		a(new b(out));
	}

	@Override
	protected final int computeSerializedSize() {
		return c();
	}
}
