/*
 * Runs on the UI thread after FastChargeAdListener receives ads: it stores the first ad in the
 * list as the activity's applovinAd and shows it. The list must hold at least one ad, since get(0)
 * throws on an empty list.
 */
package com.teltator.fastcharge.activity;

import com.applovin.nativeAds.AppLovinNativeAd;

import java.util.List;

class NativeAdLoadedRunnable implements Runnable {
    final FastChargeAdListener adListener;
    private final List ads;

    NativeAdLoadedRunnable(FastChargeAdListener ctx,List loadedAds) {
        adListener = ctx;
       this.ads = loadedAds;
    }

    @Override
    public void run() {
        adListener.activity.applovinAd = (AppLovinNativeAd) this.ads.get(0);
        adListener.activity.showAppLovinAd();
    }
}
