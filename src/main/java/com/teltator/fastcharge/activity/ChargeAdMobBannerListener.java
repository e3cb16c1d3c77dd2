/*
 * AdMob listener for ChargeActivity's first big banner. Each callback reports a Umeng event tagged
 * with the country. A load clears adLoading, shows the banner and counts an admob impression. A
 * failure advances adSourceIndex so the next ad source is requested.
 */
package com.teltator.fastcharge.activity;

import com.google.android.gms.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class ChargeAdMobBannerListener extends AdListener {

    final ChargeActivity activity;
    ChargeAdMobBannerListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Clearing adLoading lets the battery receiver's throttle start later loads again.
        activity.adLoading = false;

        HashMap<String, String> parameters = new HashMap<String, String>();

        parameters.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity, "chargeactivity_admob_bigbanner_show_count",
                parameters);
        activity.showAdmobBanner();

        AppHelper.incrementAdShowCount("admob");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        HashMap<String, String> parameters2 = new HashMap<String, String>();
        parameters2.put("adError", errorCode + "");
        parameters2.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity, "chargeactivity_admob_bigbanner_error_count",
                parameters2);

        try {
            if (!activity.isFinishing()) {
                // adLoading is left as it was, so the chain still counts as loading while the next
                // source is requested. A finishing screen ends the chain, and any exception from
                // loading is dropped.
                activity.adSourceIndex++;
                activity.loadAdFromSource(activity.adSourceIndex);
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    public void onAdOpened() {
        HashMap<String, String> parameters2 = new HashMap<String, String>();
        parameters2.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity, "chargeactivity_admob_bigbanner_click_count",
                parameters2);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
