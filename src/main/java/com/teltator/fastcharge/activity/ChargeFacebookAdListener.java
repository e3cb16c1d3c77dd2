/*
 * Reacts to Facebook native ad events on the charge screen. A load clears the loading flag, logs a
 * show event tagged with the country, stores and shows the ad, and counts the show. A click logs a
 * click event. An error logs the error code and moves on to the next ad source; load and click use
 * activity, while the fallback uses activityRef.
 */
package com.teltator.fastcharge.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class ChargeFacebookAdListener implements AdListener {
    final ChargeActivity activity;
    final ChargeActivity activityRef;

    ChargeFacebookAdListener(ChargeActivity activity, ChargeActivity activityRef) {
        this.activity = activity;
        this.activityRef = activityRef;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.adLoading = false;
        HashMap<String, String> stat = new HashMap<String, String>();
        stat.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity,
                "chargeactivity_fb_native_show_count",
                stat);
        activity.loadedAd = ad;
        activity.showFacebookAd();
        AppHelper.incrementAdShowCount("facebook");
    }

    @Override
    public void onAdClicked(Ad ad) {
        HashMap<String, String> stat = new HashMap<String, String>();
        stat.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity,
                "chargeactivity_fb_native_click_count",
                stat);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        HashMap<String, String> stat = new HashMap<String, String>();
        stat.put("adError", ((adError.getErrorCode()) + ""));
        stat.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity, "chargeactivity_fb_native_error_count", stat);
        try {
            // The source index is advanced before loading, so a failure at source 0 tries source
            // 1; nothing is loaded once the activity is finishing, and any exception from the load
            // is dropped.
            if (!activityRef.isFinishing()) {
                activityRef.adSourceIndex++;
                activityRef.loadAdFromSource(activityRef.adSourceIndex);
            }
        } catch (Exception e) {
        }
    }


}
