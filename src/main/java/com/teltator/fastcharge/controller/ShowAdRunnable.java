/*
 * Runs on the UI thread; stores the first ad of the loaded list as the fragment's AppLovin ad and
 * then shows it.
 */
package com.teltator.fastcharge.controller;

import com.applovin.nativeAds.AppLovinNativeAd;

import java.util.List;

class ShowAdRunnable implements Runnable {
    ShowAdRunnable(AppLovinAdListener listener, List ads) {
		this.listener = listener;
		this.ads = ads;
	}
	final AppLovinAdListener listener;
	
	private final List ads;
    @Override
    public void run()
    {   	
    	// The list must hold at least one ad for this cast to succeed.
    	listener.chargingFragment.applovinAd = (AppLovinNativeAd) ads.get(0);
	    listener.chargingFragment.showApplovinAd();
    }
}
