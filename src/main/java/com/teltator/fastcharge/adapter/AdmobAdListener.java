/*
 * Receives AdMob banner callbacks for NewsAdapter and reports each outcome to Umeng analytics,
 * tagged with the country from the adapter's LocationInfo. A successful load clears admobLoading,
 * makes the banner container visible through showAdmobBanner and raises the shared AdMob show
 * count. A failure logs the error code and sets admobLoading back to true. An open is counted as a
 * click.
 */
package com.teltator.fastcharge.adapter;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import com.teltator.fastcharge.util.AppHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class AdmobAdListener extends AdListener {

    final NewsAdapter adapter;

    AdmobAdListener(NewsAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onAdLoaded() {
        Log.i("news", "success-------------------admob");
        adapter.admobLoading = false;
        HashMap<String, String> parm = new HashMap<>();
        parm.put("country", adapter.countryHelper.getCountry());
        MobclickAgent.onEvent(adapter.context, "coolresultactivity_admob_bigbanner_show_count",
                parm);
        // The AdView was already added to its container in loadAdmobBanner, so this call only
        // changes the container's visibility.
        adapter.showAdmobBanner();
        AppHelper.incrementAdShowCount("admob");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("news", "failed-------------------admob");
        HashMap<String, String> parm = new HashMap<>();
        // The int error code is turned into a string because the event parameters map String to
        // String.
        parm.put("adError", "" + errorCode);
        parm.put("country", adapter.countryHelper.getCountry());
        MobclickAgent.onEvent(adapter.context, "coolresultactivity_admob_bigbanner_error_count",
                parm);
        adapter.admobLoading = true;
    }

    @Override
    public void onAdOpened() {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("country", adapter.countryHelper.getCountry());
        MobclickAgent.onEvent(adapter.context, "coolresultactivity_admob_bigbanner_click_count",
                parm);
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {

    }
}
