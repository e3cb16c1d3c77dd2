package com.teltator.fastcharge.proto;

/**
 * Reply message: repeated items (field 1), repeated strategies (field 2) and the enabled flag
 * (field 3).
 */
public final class ReportResponse extends com.google.a.a.f {

	public AdItem[] items = null;

	public Strategy[] strategies = null;

	public boolean enabled = false;

	public ReportResponse() {
		clear();
	}

	@Override
	public com.google.a.a.f a(com.google.a.a.a_2 input) {
		return mergeFrom(input);
	}

	@Override
	public void a(com.google.a.a.b output)
			throws com.google.a.a.c {
		// Null entries inside the arrays are skipped, so they do not survive a round trip.
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; ++i) {
				AdItem val = this.items[i];
				// null elements are skipped
				boolean valid = (val != null);

				if (valid) {
					output.a(1, val);
				}
			}
		}

		if (this.strategies != null && this.strategies.length > 0) {
			for (int i = 0; i < this.strategies.length; ++i) {
				Strategy val = this.strategies[i];
				// null elements are skipped
				boolean valid = (val != null);

				if (valid) {
					output.a(2, val);
				}
			}
		}

		if (this.enabled) {
			output.a(3, this.enabled);

		}

		super.a(output);
	}

	public ReportResponse mergeFrom(com.google.a.a.a_2 input) {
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
			case 10: {
				int arrayLength = com.google.a.a.h.b(input,
						10);
				// New entries are appended after those already held, so repeated blocks
				// accumulate. E.g. 2 held and 3 new give an array of 5, with the new ones at
				// indexes 2 to 4.
				int i = this.items == null ? 0 : this.items.length;
				AdItem[] newArray = new AdItem[i
						+ arrayLength];
				if (i != 0) {
					java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
				}

				for (; i < newArray.length - 1; ++i) {
					newArray[i] = new AdItem();
					input.a(newArray[i]);
					input.a();
				}
				// Last one without readTag
				newArray[i] = new AdItem();
				input.a(newArray[i]);
				this.items = newArray;
				break;
			}
			case 18: {
				int arrayLength = com.google.a.a.h.b(input,
						18);
				int i = this.strategies == null ? 0
						: this.strategies.length;
				Strategy[] newArray = new Strategy[i
						+ arrayLength];
				if (i != 0) {
					java.lang.System.arraycopy(this.strategies, 0, newArray, 0,
							i);
				}

				for (; i < newArray.length - 1; ++i) {
					newArray[i] = new Strategy();
					input.a(newArray[i]);
					input.a();
				}
				// Last one without readTag
				newArray[i] = new Strategy();
				input.a(newArray[i]);
				this.strategies = newArray;
				break;
			}

			// 24 is field 3 with wire type 0.
			case 24: {
				this.enabled = input.d();
				break;
			}

			}
		}
	}

	@Override
	protected int c() {
		int size = super.c();
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; ++i) {
				AdItem val = this.items[i];
				// null elements are skipped
				final boolean valid = (val != null);

				if (valid) {
					size += com.google.a.a.b.b(1, val);
				}
			}
		}

		if (this.strategies != null && this.strategies.length > 0) {
			for (int i = 0; i < this.strategies.length; ++i) {
				Strategy val = this.strategies[i];
				// null elements are skipped
				final boolean valid = (val != null);

				if (valid) {
					size += com.google.a.a.b.b(2, val);
				}
			}
		}

		if (this.enabled) {
			size += com.google.a.a.b.b(3,
					this.enabled);
		}

		return size;
	}

	/**
	 * Arrays are reset to shared empty arrays rather than null, so callers can read length without
	 * a null check.
	 */
	public ReportResponse clear() {
		this.items = AdItem.emptyArray();
		this.strategies = Strategy.emptyArray();
		this.enabled = false;
		a = -1;
		return this;
	}
}
