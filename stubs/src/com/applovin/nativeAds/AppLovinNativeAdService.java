// Stands in for the AppLovin native ad service: loads nothing and answers "no fill".
package com.applovin.nativeAds;

import android.os.Handler;
import android.os.Looper;

public class AppLovinNativeAdService {
	static final int NO_FILL = 204;

	public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
		// Never requests ads, unlike AppLovin; posts failure code 204 on the main thread.
		new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdsFailedToLoad(NO_FILL));
	}
}
