/*
 * Stores the first AppLovin native ad from the loaded list in MainActivity and shows it; the list
 * must not be empty, or get(0) throws.
 */
package com.teltator.fastcharge.activity;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.teltator.fastcharge.util.AppHelper;

import java.util.List;

class AdsLoadedRunnable implements Runnable {

    private final List ads;
    final MainNativeAdListener owner;

    AdsLoadedRunnable(MainNativeAdListener mainnativeadlistener, List list) {
        owner = mainnativeadlistener;
        ads = list;
    }

    public void run() {
        AppHelper.logTime("onNativeAdsLoaded");
        owner.activity.appLovinAd = (AppLovinNativeAd)ads.get(0);
        owner.activity.showAppLovinAd();
    }
}
