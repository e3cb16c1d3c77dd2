// Stands in for the AppLovin native ad (none is ever delivered).
package com.applovin.nativeAds;

import android.content.Context;

public interface AppLovinNativeAd {
	String getTitle();

	String getDescriptionText();

	String getCtaText();

	String getIconUrl();

	float getStarRating();

	String getImpressionTrackingUrl();

	void launchClickTarget(Context context);
}
