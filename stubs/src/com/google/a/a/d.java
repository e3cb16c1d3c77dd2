// Stands in for protobuf-nano's InternalNano (obfuscated name); hands on to javanano 3.1.0.
package com.google.a.a;

import com.google.protobuf.nano.InternalNano;

public final class d {
	public static final Object c = InternalNano.LAZY_INIT_LOCK;
}
