package com.teltator.fastcharge.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

/**
 * outerActivity is used for reporting and showing, and activity is used for the fallback check.
 */
class FacebookNativeListener implements AdListener {
	final MainActivity activity;
	final MainActivity outerActivity;
	
	FacebookNativeListener(MainActivity paramMainActivity, MainActivity ma){
		this.outerActivity = paramMainActivity;
		this.activity = ma;
	}

	public void onAdClicked(Ad paramAd){
		java.util.HashMap params = new java.util.HashMap();params.put("country", this.outerActivity.countryProvider.getCountry());
    	MobclickAgent.onEvent ( this.outerActivity, "mainactivity_fb_native_click_count",params );
	}

	/**
	 * adLoading is cleared before anything else, so a new request is not blocked.
	 */
	public void onAdLoaded(Ad paramAd){
		this.outerActivity.adLoading = false;
		long time = System.currentTimeMillis();
		long l1 = (time - this.outerActivity.lastAdRequestTime);
		// Elapsed tenths of a second since lastAdRequestTime, truncated; for example, 2,350 ms
		// gives 23.
		int l2 =  (int)(l1/100);
		java.util.HashMap params = new java.util.HashMap();params.put("country", this.outerActivity.countryProvider.getCountry());
    	MobclickAgent.onEvent ( this.outerActivity, "mainactivity_fb_native_show_count",params);
    	MobclickAgent.onEventValue ( this.outerActivity, "mainactivity_fb_native_show_calculate",params,l2);
    	this.outerActivity.lastFacebookAd = paramAd;
    	this.outerActivity.showFacebookAd();
    	AppHelper.incrementAdShowCount("facebook");
	}

	/**
	 * The elapsed time is computed the same way as in onAdLoaded. The fallback runs only while the
	 * activity is not finishing, and exceptions are dropped.
	 */
	public void onError(Ad paramAd, AdError paramAdError){
		long time = System.currentTimeMillis();
		long l1 = (time - this.outerActivity.lastAdRequestTime);
		int l2 =  (int)(l1/100);
		DebugLog.logMessage((new StringBuilder()).append("MainActivity-loadFacebookNativeAd--AdError=").append( paramAdError.getErrorCode()).toString());
		java.util.HashMap params = new java.util.HashMap();
		params.put("adError", (new StringBuilder()).append("").append( paramAdError.getErrorCode()).toString());
		params.put("country", this.outerActivity.countryProvider.getCountry());
		MobclickAgent.onEvent ( this.outerActivity, "mainactivity_fb_native_error_count",params );
		MobclickAgent.onEventValue ( this.outerActivity, "mainactivity_fb_native_error_calculate",params, l2);
        try
        {
        	if ( this.activity.isFinishing() == false )
            {
				this.activity.adSourceIndex++;
				this.activity.tryAdSource(this.activity.adSourceIndex);
            }
        }
        catch(Exception ex){}
	}


}
