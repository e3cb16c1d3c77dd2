/*
 * Native-ad callbacks for the activity's first Facebook slot. Each callback reports an analytics
 * event tagged with the user's country. An error advances adSourceIndex and asks the activity to
 * load the next source, while a successful load stores the ad and shows it.
 */
package com.teltator.fastcharge.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class FacebookAdListener implements AdListener {
    final FastChargeActivity activity;

    FacebookAdListener(FastChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("adError", "" + error.getErrorCode());
        eventMap.put("country", activity.countryHelper.getCountry());
        MobclickAgent.onEvent(activity, "screenactivity_fb_native_error_count", eventMap);
        DebugLog.logMessage("~~~~~~~" + FastChargeActivity.logTag + "loadFacebookAd~~~~~~onError=" + error.getErrorCode());
        // A failure falls through to the next source in the activity's order; adLoading stays set
        // while that source loads.
        activity.adSourceIndex++;
        this.activity.loadAdSource(this.activity.adSourceIndex);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("country", activity.countryHelper.getCountry());
        MobclickAgent.onEvent(activity, "screenactivity_fb_native_show_count", eventMap);
        DebugLog.logMessage("~~~~~~~" + FastChargeActivity.logTag + "loadFacebookAd~~~~~~OK");
        activity.currentAd = ad;
        // The ad is shown and its show count raised only on screens at least 320 wide, but
        // adLoading is cleared whether or not it was shown.
        if (activity.screenWidth >= 320) {
            activity.showFacebookAd();
            AppHelper.incrementAdShowCount("facebook");
        }
        activity.adLoading = false;
    }

    @Override
    public void onAdClicked(Ad ad) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("country", activity.countryHelper.getCountry());
        MobclickAgent.onEvent(activity, "screenactivity_fb_native_click_count", eventMap);
    }
}
