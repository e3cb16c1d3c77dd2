package com.teltator.fastcharge.proto;

/**
 * Four int fields with tags 8, 16, 24 and 32, for fields 1 to 4 (field × 8, wire type 0).
 */
public final class Strategy extends
		com.google.a.a.f {

	/**
	 * volatile, so a thread that sees a non-null value also sees the finished array.
	 */
	private static volatile Strategy[] _emptyArray;

	public int key = 0;

	public int count = 0;

	public int type = 0;

	public int value = 0;

	public final static Strategy[] emptyArray() {
		// Lazily initializes the empty array
		if (_emptyArray == null) {
			// The second null check under the lock stops two threads from each creating an array.
			synchronized (com.google.a.a.d.c) {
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
	public com.google.a.a.f a(com.google.a.a.a_2 input) {
		return mergeFrom(input);
	}

	@Override
	public void a(com.google.a.a.b output)
			throws com.google.a.a.c {
		// Zero values are not written and read back as 0.
		if (key != 0) {
			output.a(1, key);
		}
		if (count != 0) {
			output.a(2, count);
		}
		if (type != 0) {
			output.a(3, type);
		}
		if (value != 0) {
			output.a(4, value);
		}
		super.a(output);
	}

	public Strategy mergeFrom(com.google.a.a.a_2 input) {
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			default: {
				if (!com.google.a.a.h.a(input, tag)) {
					return this;
				}
				break;
			}
			case 8: {
				key = input.c();
				break;
			}
			case 16: {
				count = input.c();
				break;
			}
			case 24: {
				type = input.c();
				break;
			}
			case 32: {
				value = input.c();
				break;
			}
			}
		}
	}

	@Override
	protected int c() {
		int size = super.c();
		if (key != 0) {
			size += com.google.a.a.b.b(1, key);
		}
		if (count != 0) {
			size += com.google.a.a.b.b(2, count);
		}
		if (type != 0) {
			size += com.google.a.a.b.b(3, type);
		}
		if (value != 0) {
			size += com.google.a.a.b.b(4, value);
		}
		return size;
	}

	public Strategy clear() {
		key = 0;
		count = 0;
		type = 0;
		value = 0;
		a = -1;
		return this;
	}
}
