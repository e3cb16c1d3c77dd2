// Stands in for the AdMob banner size.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Keeps neither width nor height, unlike AdMob's AdSize.
	 */
	public AdSize(int width, int height) {
	}
}
