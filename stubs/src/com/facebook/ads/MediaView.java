// Stands in for the Facebook Audience Network media view: a plain view that shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
	public MediaView(Context context) {
		super(context);
	}

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores the ad, so no media is shown, unlike Audience Network.
	 */
	public void setNativeAd(NativeAd ad) {
	}
}
