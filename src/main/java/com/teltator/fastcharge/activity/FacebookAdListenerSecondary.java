/*
 * Callbacks for the second Facebook native slot that mirror the first. They send fb2-prefixed
 * analytics events with the country and fall through to the next ad source on error. On a
 * successful load the ad goes into currentAd2 and is shown through showFacebookAd2.
 */
package com.teltator.fastcharge.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Facebook ad listener for secondary ad slot.
 */
class FacebookAdListenerSecondary implements AdListener {

    final FastChargeActivity activity;

    FacebookAdListenerSecondary(FastChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("adError", "" + error.getErrorCode());
        eventMap.put("country", activity.countryHelper.getCountry());
        MobclickAgent.onEvent(activity, "screenactivity_fb2_native_error_count", eventMap);
        DebugLog.logMessage("~~~~~~~" + FastChargeActivity.logTag + "loadFacebookAd2~~~~~~onError=" + error.getErrorCode());
        // An error moves on to the next ad source, just as the first slot does; adLoading stays
        // set while that source loads.
        activity.adSourceIndex++;
        this.activity.loadAdSource(this.activity.adSourceIndex);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("country", activity.countryHelper.getCountry());
        MobclickAgent.onEvent(activity, "screenactivity_fb2_native_show_count", eventMap);
        DebugLog.logMessage("~~~~~~~" + FastChargeActivity.logTag + "loadFacebookAd2~~~~~~OK");
        activity.currentAd2 = ad;
        // Showing and counting the ad requires a screen width of at least 320. adLoading clears on
        // every successful load, even on narrower screens.
        if (activity.screenWidth >= 320) {
            activity.showFacebookAd2();
            AppHelper.incrementAdShowCount("facebook");
        }
        activity.adLoading = false;
    }

    @Override
    public void onAdClicked(Ad ad) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("country", activity.countryHelper.getCountry());
        MobclickAgent.onEvent(activity, "screenactivity_fb2_native_click_count", eventMap);
    }
}
