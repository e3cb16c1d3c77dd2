// Stands in for the AppLovin native ad load listener.
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
	void onNativeAdsLoaded(List ads);

	void onNativeAdsFailedToLoad(int errorCode);
}
