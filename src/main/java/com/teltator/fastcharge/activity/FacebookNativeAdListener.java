/*
 * Handles the second Facebook native ad slot of MainActivity, and every report carries the
 * country. A load reports a show, stores the ad in lastFacebookAd2, shows it through
 * showFacebookAd2, clears adLoading and counts one "facebook" show. An error reports and logs the
 * code, then moves to the next ad source by incrementing adSourceIndex and calling tryAdSource
 * with it. Clicks are only reported.
 */
package com.teltator.fastcharge.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

class FacebookNativeAdListener implements AdListener {

	final MainActivity activity;
	
	FacebookNativeAdListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	public void onAdClicked(Ad ad) {
		java.util.HashMap params = new java.util.HashMap();params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent ( this.activity, "mainactivity_fb2_native_click_count",params );
	}

	public void onAdLoaded(Ad ad) {
		java.util.HashMap params = new java.util.HashMap();params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent ( this.activity, "mainactivity_fb2_native_show_count",params );
		DebugLog.logMessage((new StringBuilder()).append("~~~~~~~").append(MainActivity.TAG).append("loadFacebookAd2~~~~~~OK").toString());
		// The ad is stored on the activity before showFacebookAd2 is called.
		this.activity.lastFacebookAd2 = ad;
		this.activity.showFacebookAd2();
    	// adLoading is cleared only after the ad has been shown.
    	activity.adLoading = false;
    	AppHelper.incrementAdShowCount("facebook");
	}
	
	public void onError(Ad ad, AdError adError)
	{
		java.util.HashMap params = new java.util.HashMap();
		params.put("adError", (new StringBuilder()).append("").append( adError.getErrorCode()).toString());
		params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent ( this.activity, "mainactivity_fb2_native_error_count",params );
		DebugLog.logMessage((new StringBuilder()).append("~~~~~~~").append(MainActivity.TAG).append("loadFacebookAd2~~~~~~onError=").append( adError.getErrorCode()).toString());
		
        // For example, a failure at index 0 makes the index 1, and tryAdSource(1) runs.
        this.activity.adSourceIndex++;
        this.activity.tryAdSource(this.activity.adSourceIndex);		
	}

}
