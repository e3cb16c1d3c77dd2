/*
 * Relays events from the first Facebook interstitial into InterstitialAdManager, mirroring
 * AdMobAdListener. A load sets facebookLoaded, and an error clears it and moves the manager to the
 * next network in its priority list. Display and dismissal reach the manager's optional
 * AdCallback, and clicks, loads, errors and displays are each counted as MobclickAgent events with
 * the country attached.
 */
package com.teltator.fastcharge.receiver;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class FacebookAdListener implements InterstitialAdListener {
    final InterstitialAdManager manager;

    FacebookAdListener(InterstitialAdManager interstitialAdManager) {
        manager = interstitialAdManager;
    }

    @Override
    public void onAdClicked(Ad ad) {
        HashMap hashMap = new HashMap();
        hashMap.put("country", this.manager.countryProvider.getCountry());
        MobclickAgent.onEvent(this.manager.context, "splashactivity_fb_Interstitial_click_count", hashMap);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        DebugLog.logMessage("onAdLoaded+++++++");
        this.manager.facebookLoaded = true;
        AppHelper.setPreference(this.manager.context, "config", "service_int_loaded_time", Long.valueOf(0));
        HashMap hashMap = new HashMap();
        hashMap.put("country", this.manager.countryProvider.getCountry());
        MobclickAgent.onEvent(this.manager.context, "splashactivity_fb_Interstitial_loaded_count", hashMap);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        HashMap hashMap = new HashMap();
        hashMap.put("adError", "" + adError.getErrorCode());
        hashMap.put("country", this.manager.countryProvider.getCountry());
        MobclickAgent.onEvent(this.manager.context, "splashactivity_fb_Interstitial_error_count", hashMap);
        // With the default order facebook, admob, this error runs at failIndex 0, so the increment
        // makes it 1 and loadAdAt starts loading the AdMob interstitial.
        this.manager.facebookLoaded = false;
        DebugLog.logMessage("onError=" + adError.getErrorCode());
        this.manager.failIndex++;
        this.manager.loadAdAt(this.manager.failIndex);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Dismissal only notifies the callback; the loaded flag was already cleared when
        // showInterstitial showed the ad.
        if (this.manager.callback != null) {
            this.manager.callback.onAdDismissed();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        HashMap hashMap = new HashMap();
        hashMap.put("country", this.manager.countryProvider.getCountry());
        MobclickAgent.onEvent(this.manager.context, "splashactivity_fb_Interstitial_show_count", hashMap);
        if (this.manager.callback != null) {
            this.manager.callback.onAdDisplayed();
        }
        // Both Facebook listeners count their shows under the same facebook key.
        AppHelper.incrementAdShowCount("facebook");
    }
}
