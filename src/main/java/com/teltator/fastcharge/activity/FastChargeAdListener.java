/*
 * Handles AppLovin native ad load results for FastChargeActivity. On success it reports a show
 * event with the country, posts a NativeAdLoadedRunnable with the ad list to the UI thread and
 * clears the activity's adLoading flag. On failure it reports the error code, increments
 * adSourceIndex and asks the activity to load that next source.
 */
package com.teltator.fastcharge.activity;

import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

class FastChargeAdListener implements AppLovinNativeAdLoadListener {

    final FastChargeActivity  activity;

    FastChargeAdListener(FastChargeActivity ctx) {
        activity = ctx;

    }

    @Override
    public void onNativeAdsLoaded(List ads) {

        HashMap params = new HashMap();
        params.put("country", this.activity.countryHelper.getCountry());
        MobclickAgent.onEvent(this.activity, "screenactivity_applovin_native_show_count", params);
        DebugLog.logMessage(
                "~~~~~~~" + FastChargeActivity.logTag + "loadAppLovinNativeAds~~~~~~OK");
        // adLoading is cleared right after posting, so it can be false before the runnable has
        // shown the ad.
        this.activity.runOnUiThread(new NativeAdLoadedRunnable(this, ads));
        this.activity.adLoading = false;
    }

    @Override
    public void onNativeAdsFailedToLoad(int errorCode) {

        HashMap params = new HashMap();
        params.put("adError", "" + errorCode);
        params.put("country", this.activity.countryHelper.getCountry());
        MobclickAgent.onEvent(this.activity, "screenactivity_applovin_native_error_count", params);

        DebugLog.logMessage(
                "~~~~~~~" + FastChargeActivity.logTag
                        + "loadAppLovinNativeAds~~~~~~onNativeAdsFailedToLoad=" + errorCode);
        // adLoading is left unchanged on failure; the next source is chosen by the incremented
        // index.
        this.activity.adSourceIndex = 1 + this.activity.adSourceIndex;
        this.activity.loadAdSource(this.activity.adSourceIndex);
    }

}
