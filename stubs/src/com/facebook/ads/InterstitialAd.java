// Stands in for the Facebook Audience Network interstitial: loads nothing and answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Never requests an ad, unlike Audience Network; posts onError with code 1001 on the main
	 * thread.
	 */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onError(this, new AdError(AdError.NO_FILL));
			}
		});
	}

	/**
	 * Shows nothing in this stub.
	 */
	public void show() {
	}

	public void destroy() {
		listener = null;
	}
}
