// Stands in for protobuf-nano's CodedOutputByteBufferNano.OutOfSpaceException (obfuscated name).
package com.google.a.a;

import java.io.IOException;

public class c extends IOException {
	c(IOException cause) {
		super(cause);
	}
}
