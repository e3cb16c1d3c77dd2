/*
 * Plays the same role as FacebookAdListener for the second Facebook placement. It drives
 * facebook2Loaded, moves the manager to the next network on error, forwards display and dismissal
 * to the optional AdCallback, and logs click, load, error and display counts as MobclickAgent
 * events under fb2 names with the country attached.
 */
package com.teltator.fastcharge.receiver;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class SecondFacebookAdListener implements InterstitialAdListener {
    final InterstitialAdManager manager;

    SecondFacebookAdListener(InterstitialAdManager interstitialAdManager) {
        manager = interstitialAdManager;
    }

    @Override
    public void onAdClicked(Ad ad) {
        HashMap hashMap = new HashMap();
        hashMap.put("country", this.manager.countryProvider.getCountry());
        MobclickAgent.onEvent(this.manager.context, "splashactivity_fb2_Interstitial_click_count", hashMap);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        DebugLog.logMessage("onAdLoaded2+++++++");
        // A load ends the fall-through, since no further network is requested, and
        // showInterstitial can pick this ad when the placements ahead of it in its fixed order are
        // not loaded.
        this.manager.facebook2Loaded = true;
        AppHelper.setPreference(this.manager.context, "config", "service_int_loaded_time", Long.valueOf(0));
        HashMap hashMap = new HashMap();
        hashMap.put("country", this.manager.countryProvider.getCountry());
        MobclickAgent.onEvent(this.manager.context, "splashactivity_fb2_Interstitial_loaded_count", hashMap);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        HashMap hashMap = new HashMap();
        hashMap.put("adError", "" + adError.getErrorCode());
        hashMap.put("country", this.manager.countryProvider.getCountry());
        MobclickAgent.onEvent(this.manager.context, "splashactivity_fb2_Interstitial_error_count", hashMap);
        this.manager.facebook2Loaded = false;
        DebugLog.logMessage("onError2=" + adError.getErrorCode());
        // failIndex is one counter shared by all four listeners; with the order facebook2, admob,
        // an error here takes it from 0 to 1 and loads the AdMob interstitial.
        this.manager.failIndex++;
        this.manager.loadAdAt(this.manager.failIndex);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (this.manager.callback != null) {
            this.manager.callback.onAdDismissed();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        HashMap hashMap = new HashMap();
        hashMap.put("country", this.manager.countryProvider.getCountry());
        MobclickAgent.onEvent(this.manager.context, "splashactivity_fb2_Interstitial_show_count", hashMap);
        if (this.manager.callback != null) {
            this.manager.callback.onAdDisplayed();
        }
        // Counted under facebook, shared with the first Facebook placement.
        AppHelper.incrementAdShowCount("facebook");
    }
}
