// Stands in for protobuf-nano's WireFormatNano (obfuscated name); hands on to javanano 3.1.0.
package com.google.a.a;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class h {
	public static boolean a(a_2 input, int tag) {
		try {
			return WireFormatNano.parseUnknownField(input.in, tag);
		} catch (IOException e) {
			throw new a_2.Failure(e);
		}
	}

	public static int b(a_2 input, int tag) {
		try {
			return WireFormatNano.getRepeatedFieldArrayLength(input.in, tag);
		} catch (IOException e) {
			throw new a_2.Failure(e);
		}
	}
}
