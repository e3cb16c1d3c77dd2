/*
 * Handles Facebook interstitial events for MainActivity. Clicks, errors and displays are reported
 * with the country to MobclickAgent, and each display also adds one to the "facebook" show count.
 * A load or an error sets adShown and ends the pull-to-refresh, but only while adRequested is
 * false; a load also shows the interstitial. Once TimeoutRunnable has set adRequested, late
 * callbacks leave the screen alone.
 */
package com.teltator.fastcharge.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.umeng.analytics.MobclickAgent;

class FacebookInterstitialListener implements InterstitialAdListener {
	final MainActivity activity;
	
	FacebookInterstitialListener(MainActivity ma){
		this.activity = ma;
	}

	public void onAdClicked(Ad ad) {
		java.util.HashMap params = new java.util.HashMap();
		params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent ( this.activity, "mainactivity_fb_Interstitial_click_count",params );
	}

	public void onAdLoaded(Ad ad) {
		
        if ( !this.activity.adRequested )
        {
        	// adShown is set first, so a TimeoutRunnable run after this does not mark the request
        	// as timed out.
        	this.activity.adShown = true;
        	this.activity.facebookInterstitial.show();
        	this.activity.pullRefreshScroll.onRefreshComplete();
        }
	}

	public void onError(Ad ad, AdError error) {
		java.util.HashMap params = new java.util.HashMap();
		// The error code is stored as a string under "adError".
		params.put("adError", (new StringBuilder()).append("").append( error.getErrorCode()).toString());
		params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent ( this.activity, "mainactivity_fb_Interstitial_error_count",params );
        // The refresh spinner is ended on failure too, so a failed load does not leave it running
        // until the timeout.
        if ( !this.activity.adRequested )
        {
        	this.activity.adShown = true;
        	this.activity.pullRefreshScroll.onRefreshComplete();
        }
	}

	public void onInterstitialDismissed(Ad ad) {
	}

	public void onInterstitialDisplayed(Ad ad) {
		java.util.HashMap params = new java.util.HashMap();
		params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent(this.activity, "mainactivity_fb_Interstitial_show_count",params );
		AppHelper.incrementAdShowCount("facebook");
	}
}
