/*
 * Receives Facebook native ad callbacks for NewsAdapter and reports errors, loads and clicks to
 * Umeng analytics, tagged with the country. On a load it stores the ad in fbAd and asks the
 * adapter to bind it through showFacebookAd. Both an error and a load clear fbLoading.
 */
package com.teltator.fastcharge.adapter;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import com.teltator.fastcharge.util.AppHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class FacebookAdListener implements AdListener {
    final NewsAdapter adapter;

    FacebookAdListener(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("news", "failed-------------------facebook");
        HashMap<String, String> parm = new HashMap<>();
        parm.put("adError", "" + adError.getErrorCode());
        parm.put("country", adapter.countryHelper.getCountry());
        MobclickAgent.onEvent(adapter.context, "coolresultactivity_fb_native_error_count",
                parm);
        adapter.fbLoading = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.i("news", "success-------------------facebook");
        HashMap<String, String> parm = new HashMap<>();
        parm.put("country", adapter.countryHelper.getCountry());
        MobclickAgent.onEvent(adapter.context, "coolresultactivity_fb_native_show_count",
                parm);//每次加载成功都算一次展示
        // fbAd must be set before showFacebookAd runs, because that method binds only when this ad
        // is the same object as the adapter's current facebookAd.
        adapter.fbAd = ad;
        adapter.showFacebookAd();
        // The show is counted even if showFacebookAd bound nothing because a newer request had
        // replaced facebookAd.
        AppHelper.incrementAdShowCount("facebook");
        adapter.fbLoading = false;
    }

    @Override
    public void onAdClicked(Ad ad) {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("country", adapter.countryHelper.getCountry());
        MobclickAgent.onEvent(adapter.context, "coolresultactivity_fb_native_click_count",
                parm);
    }
}
