/*
 * Handles the first Facebook native ad slot of MainActivity and measures how long each request
 * took. Both load and error compute the time since lastAdRequestTime in tenths of a second. That
 * time goes to MobclickAgent.onEventValue along with a plain count event, both carrying the
 * country. A load clears adLoading, stores the ad in lastFacebookAd and shows it. An error logs
 * the code and, unless the activity is finishing, increments adSourceIndex and tries that source.
 */
package com.teltator.fastcharge.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

class FacebookNativeListener implements AdListener {
	final MainActivity activity;
	/**
	 * Analytics, the load path and the stored ad fields all go through this reference; the
	 * finishing check and the fallback use activity.
	 */
	final MainActivity outerActivity;
	
	FacebookNativeListener(MainActivity outerActivity, MainActivity activity){
		this.outerActivity = outerActivity;
		this.activity = activity;
	}

	public void onAdClicked(Ad ad){
		java.util.HashMap params = new java.util.HashMap();params.put("country", this.outerActivity.countryProvider.getCountry());
    	MobclickAgent.onEvent ( this.outerActivity, "mainactivity_fb_native_click_count",params );
	}

	public void onAdLoaded(Ad ad){
		this.outerActivity.adLoading = false;
		long time = System.currentTimeMillis();
		long elapsedMs = (time - this.outerActivity.lastAdRequestTime);
		// Integer division truncates milliseconds to tenths of a second; for example, 2350 ms
		// gives 23.
		int loadTime =  (int)(elapsedMs/100);
		java.util.HashMap params = new java.util.HashMap();params.put("country", this.outerActivity.countryProvider.getCountry());
    	MobclickAgent.onEvent ( this.outerActivity, "mainactivity_fb_native_show_count",params);
    	MobclickAgent.onEventValue ( this.outerActivity, "mainactivity_fb_native_show_calculate",params,loadTime);
    	this.outerActivity.lastFacebookAd = ad;
    	this.outerActivity.showFacebookAd();
    	AppHelper.incrementAdShowCount("facebook");
	}

	public void onError(Ad ad, AdError adError){
		long time = System.currentTimeMillis();
		long elapsedMs = (time - this.outerActivity.lastAdRequestTime);
		int loadTime =  (int)(elapsedMs/100);
		DebugLog.logMessage((new StringBuilder()).append("MainActivity-loadFacebookNativeAd--AdError=").append( adError.getErrorCode()).toString());
		java.util.HashMap params = new java.util.HashMap();
		params.put("adError", (new StringBuilder()).append("").append( adError.getErrorCode()).toString());
		params.put("country", this.outerActivity.countryProvider.getCountry());
		MobclickAgent.onEvent ( this.outerActivity, "mainactivity_fb_native_error_count",params );
		MobclickAgent.onEventValue ( this.outerActivity, "mainactivity_fb_native_error_calculate",params, loadTime);
        try
        {
        	if ( this.activity.isFinishing() == false )
            {
				// The fallback reads and writes adSourceIndex on activity, not outerActivity; both
				// are set in the constructor.
				this.activity.adSourceIndex++;
				this.activity.tryAdSource(this.activity.adSourceIndex);
            }
        }
        catch(Exception ex){}
	}


}
