/*
 * Facebook Audience Network listener for ChargeActivity's second native ad slot. Loads, clicks and
 * errors each report a Umeng event with the country, and errors also carry the error code. A
 * loaded ad is stored in loadedAd2 and shown, and one impression is counted under facebook.
 */
package com.teltator.fastcharge.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class ChargeFacebookAdListener2 implements AdListener {

    final ChargeActivity activity;
    ChargeFacebookAdListener2(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        HashMap<String, String> parameters2 = new HashMap<String, String>();
        parameters2.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity, "chargeactivity_fb2_native_show_count",
                parameters2);

        DebugLog.logMessage("~~~~~~~" + ChargeActivity.TAG + "loadFacebookAd2~~~~~~OK");

        // The ad is stored before showFacebookAd2 is called, so loadedAd2 already holds it when
        // that method runs.
        activity.loadedAd2 = ad;
        activity.showFacebookAd2();

        AppHelper.incrementAdShowCount("facebook");
        // Here adLoading is cleared only after the ad has been shown and counted, while the AdMob
        // listeners clear it first.
        activity.adLoading = false;
    }

    @Override
    public void onAdClicked(Ad ad) {
        HashMap<String, String> parameters2 = new HashMap<String, String>();
        parameters2.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity, "chargeactivity_fb2_native_click_count",
                parameters2);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        HashMap<String, String> parameters2 = new HashMap<String, String>();
        // The error code is turned into a string because the event parameter map holds only
        // strings.
        parameters2.put("adError", error.getErrorCode() + "");
        parameters2.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity, "chargeactivity_fb2_native_error_count",
                parameters2);

        DebugLog.logMessage("~~~~~~~" + ChargeActivity.TAG +
                "loadFacebookAd2~~~~~~onError=" + error.getErrorCode());
        // Errors leave adLoading set and advance the source index, so the next source is tried
        // right away, unless the screen is finishing; any exception is swallowed.
        try {
            if (!activity.isFinishing()) {
                activity.adSourceIndex++;
                activity.loadAdFromSource(activity.adSourceIndex);
            }
        } catch (Exception e) {
        }
    }
}
