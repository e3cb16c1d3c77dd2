/*
 * Relays events from the first AdMob interstitial into the shared InterstitialAdManager. Loads and
 * failures update its admobLoaded flag, and a failure also advances failIndex and starts loading
 * the next network in the priority list. Open and close go to the manager's optional AdCallback.
 * Every event except close is also logged as a MobclickAgent event tagged with the country from
 * the manager's LocationInfo.
 */
package com.teltator.fastcharge.receiver;

import com.google.android.gms.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class AdMobAdListener extends AdListener {
    final InterstitialAdManager manager;

    AdMobAdListener(InterstitialAdManager interstitialAdManager) {
        manager = interstitialAdManager;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The callback is optional because setCallback may never have been called, so a missing
        // callback just skips the notification.
        if (manager.callback != null) {
            manager.callback.onAdDismissed();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        HashMap hashMap = new HashMap();
        hashMap.put("adError", "" + i);
        hashMap.put("country", this.manager.countryProvider.getCountry());
        MobclickAgent.onEvent(this.manager.context, "splashactivity_admob_Interstitial_error_count", hashMap);
        DebugLog.logMessage("onAdFailedToLoad=" + i);
        // Clearing the flag first keeps hasLoadedAd and showInterstitial from using this ad. The
        // increment plus loadAdAt then tries the next entry. With the default list facebook,
        // admob, a failure here moves failIndex from 1 to 2, which is past the end, so loadAdAt
        // resets it to 0 and loads nothing.
        this.manager.admobLoaded = false;
        this.manager.failIndex++;
        this.manager.loadAdAt(this.manager.failIndex);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        HashMap hashMap = new HashMap();
        hashMap.put("country", this.manager.countryProvider.getCountry());
        MobclickAgent.onEvent(this.manager.context, "splashactivity_admob_Interstitial_click_count", hashMap);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        DebugLog.logMessage("onAdLoaded=======");
        this.manager.admobLoaded = true;
        AppHelper.setPreference(this.manager.context, "config", "service_int_loaded_time", Long.valueOf(0));
        HashMap hashMap = new HashMap();
        hashMap.put("country", this.manager.countryProvider.getCountry());
        MobclickAgent.onEvent(this.manager.context, "splashactivity_admob_Interstitial_loaded_count", hashMap);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        HashMap hashMap = new HashMap();
        hashMap.put("country", this.manager.countryProvider.getCountry());
        MobclickAgent.onEvent(this.manager.context, "splashactivity_admob_Interstitial_show_count", hashMap);
        if (this.manager.callback != null) {
            this.manager.callback.onAdDisplayed();
        }
        AppHelper.incrementAdShowCount("admob");
    }
}
