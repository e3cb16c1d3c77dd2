/*
 * Handles AdMob interstitial events for MainActivity, reporting errors, clicks and opens with the
 * country to MobclickAgent. When a load succeeds or fails, it sets adShown and ends the
 * pull-to-refresh, but only while adRequested is false; a successful load also shows the
 * interstitial. TimeoutRunnable sets adRequested only while adShown is false, so a result that
 * arrives after the timeout leaves the screen alone.
 */
package com.teltator.fastcharge.activity;

import com.google.android.gms.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class AdMobInterstitialListener extends AdListener {

    final MainActivity activity;

    AdMobInterstitialListener(MainActivity mainactivity1) {
        activity = mainactivity1;
    }

    public void onAdClosed() {
        super.onAdClosed();
    }

    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        HashMap hashmap = new HashMap();
        hashmap.put("adError", (new StringBuilder()).append("").append(i).toString());
        hashmap.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity, "mainactivity_admob_Interstitial_error_count", hashmap);
        // A true adRequested means the timeout has already run and ended the refresh, so nothing
        // more is done.
        if (!activity.adRequested) {
            activity.adShown = true;
            activity.pullRefreshScroll.onRefreshComplete();
        }
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        HashMap hashmap = new HashMap();
        hashmap.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity, "mainactivity_admob_Interstitial_click_count", hashmap);
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        if (!activity.adRequested) {
            // adShown is set before the show, so a later TimeoutRunnable run sees it and does not
            // mark the request as timed out.
            activity.adShown = true;
            activity.adMobInterstitial.show();
            activity.pullRefreshScroll.onRefreshComplete();
        }
    }

    public void onAdOpened() {
        super.onAdOpened();
        HashMap hashmap = new HashMap();
        hashmap.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity, "mainactivity_admob_Interstitial_show_count", hashmap);
        // The show is counted when the ad opens, not when it loads.
        AppHelper.incrementAdShowCount("admob");
    }
}
