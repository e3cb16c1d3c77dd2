package com.teltator.fastcharge.proto;

/**
 * Five fields (type, source, priority, tag, position) as fields 1 to 5; tag is the only string.
 */
public final class AdItem extends
		com.google.a.a.f {
	/**
	 * The same lazily created, shared zero-length array as in Strategy. volatile plus the locked
	 * recheck ensure only one is published.
	 */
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
			synchronized (com.google.a.a.d.c) {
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
	public com.google.a.a.f a(com.google.a.a.a_2 input) {
		return mergeFrom(input);
	}

	@Override
	public void a(com.google.a.a.b output)
			throws com.google.a.a.c {
		if (type != 0) {
			output.a(1, type);
		}
		if (source != 0) {
			output.a(2, source);
		}
		if (priority != 0) {
			output.a(3, priority);
		}
		if (!tag.equals("")) {
			output.a(4, tag);
		}
		if (position != 0) {
			output.a(5, position);
		}
		super.a(output);
	}

	/**
	 * 8, 16, 24 and 40 are int fields 1, 2, 3 and 5; 34 is the string field 4 (4 × 8 + 2).
	 */
	public AdItem mergeFrom(com.google.a.a.a_2 input) {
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
				type = input.c();
				break;
			}
			case 16: {
				source = input.c();
				break;
			}
			case 24: {
				priority = input.c();
				break;
			}
			case 34: {
				// this. is required because the local tag, holding the read tag number, shadows
				// the field.
				this.tag = input.e();
				break;
			}
			case 40: {
				position = input.c();
				break;
			}
			}
		}
	}

	@Override
	protected int c() {
		int size = super.c();
		if (type != 0) {
			size += com.google.a.a.b
					.b(1, type);
		}
		if (source != 0) {
			size += com.google.a.a.b
					.b(2, source);
		}
		if (priority != 0) {
			size += com.google.a.a.b
					.b(3, priority);
		}
		if (!tag.equals("")) {
			size += com.google.a.a.b
					.b(4, tag);
		}
		if (position != 0) {
			size += com.google.a.a.b
					.b(5, position);
		}
		return size;
	}

	public AdItem clear() {
		type = 0;
		source = 0;
		priority = 0;
		tag = "";
		position = 0;
		a = -1;
		return this;
	}
}
