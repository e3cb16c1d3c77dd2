// Stands in for the Facebook Audience Network load error.
package com.facebook.ads;

public class AdError {
	static final int NO_FILL = 1001;

	private final int errorCode;

	AdError(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
