/*
 * Receives the result of ChargeActivity's AppLovin native ad request. On success it clears the
 * loading flag, logs a show event and then, on the UI thread, stores the first ad and displays it.
 * On failure it logs the error code and moves the activity on to its next ad source.
 */
package com.teltator.fastcharge.activity;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

class ChargeAppLovinLoadListener implements AppLovinNativeAdLoadListener {

    final ChargeActivity activity;

    ChargeAppLovinLoadListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdsLoaded(final List ads) {
        activity.adLoading = false;
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity, "chargeactivity_applovin_native_show_count", parameters);
        // Storing and showing the ad are posted to the UI thread because showAppLovinAd works on
        // views, and the click listeners read appLovinAd from there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.appLovinAd = (AppLovinNativeAd) ads.get(0);
                activity.showAppLovinAd();
            }
        });
    }

    @Override
    public void onNativeAdsFailedToLoad(int errorCode) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        // The numeric error code is sent as text, e.g. 204 becomes "204".
        parameters.put("adError", errorCode + "");
        parameters.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity, "chargeactivity_applovin_native_error_count", parameters);
        // The index is advanced before loading, so the next source in order is tried; e.g. a
        // failure at source 0 loads source 1.
        activity.adSourceIndex++;
        activity.loadAdFromSource(activity.adSourceIndex);
    }
}
