/*
 * Handles AdMob banner callbacks for MainActivity, reporting show, click and error counts with the
 * country to MobclickAgent. A load clears adLoading, shows the banner through showAdMobBanner2 and
 * adds one to the "admob" show count. A failed load moves MainActivity to its next ad source by
 * incrementing adSourceIndex and calling tryAdSource with the new value, but only while the
 * activity is not finishing.
 */
package com.teltator.fastcharge.activity;

import com.google.android.gms.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

class AdMobBannerListener extends AdListener {
	/**
	 * Each callback reads the country provider, ad fields and show or fallback methods from this
	 * activity.
	 */
	final MainActivity activity;
	
	AdMobBannerListener(MainActivity ma)
	{
		this.activity = ma;
	}
	
	public void onAdClosed() {
		
	}

	public void onAdFailedToLoad(int errorCode) {
		DebugLog.logMessage((new StringBuilder()).append("MainActivity-loadAdMob2--AdError=").append(errorCode).toString());
		java.util.HashMap params = new java.util.HashMap();
		// The numeric error code is stored as a string under "adError".
		params.put("adError", (new StringBuilder()).append("").append(errorCode).toString());
		params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent ( this.activity, "mainactivity_admob2_bigbanner_error_count",params );
		try
		{
			if ( this.activity.isFinishing() == false )
	        {
				// The increment comes before tryAdSource, which gets the new index; for example, a
				// failure at index 1 makes it 2 and tries source 2.
				this.activity.adSourceIndex++;
				this.activity.tryAdSource(this.activity.adSourceIndex);
	        }
		}
		catch(Exception ex){}
	}

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
		DebugLog.logMessage((new StringBuilder()).append("MainActivity-loadAdMob2--").append("onAdLoaded=").toString());
		this.activity.adLoading = false;
		java.util.HashMap params = new java.util.HashMap();
		params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent ( this.activity, "mainactivity_admob2_bigbanner_show_count",params );
		this.activity.showAdMobBanner2();
		AppHelper.incrementAdShowCount("admob");
	}

	public void onAdOpened() {
		java.util.HashMap params = new java.util.HashMap();
		params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent ( this.activity, "mainactivity_admob2_bigbanner_click_count",params );
	}

}
