/*
 * Reports Facebook native ad clicks, loads and errors to analytics, each tagged with the country,
 * and drives the fragment's ad fallback. A loaded ad becomes the fragment's current ad and is
 * shown only when the screen width is at least 320. An error instead starts a MobVista native
 * load.
 */
package com.teltator.fastcharge.controller;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class FacebookAdListener implements AdListener {
    FacebookAdListener(ChargingFragment chargingFragment) {
		this.chargingFragment = chargingFragment;
	}

	final ChargingFragment chargingFragment;
	@Override
	public void onAdClicked(Ad ad) {
		HashMap<String, String> event_params = new HashMap<String, String>();
		event_params.put("country", chargingFragment.locationInfo.getCountry());
		MobclickAgent.onEvent(chargingFragment.getActivity(), "screenactivity_fb_native_click_count", event_params);
	}

	@Override
	public void onAdLoaded(Ad ad) {
		HashMap<String, String> event_params = new HashMap<String, String>();
		event_params.put("country", chargingFragment.locationInfo.getCountry());
		MobclickAgent.onEvent(chargingFragment.getActivity(), "screenactivity_fb_native_show_count", event_params);
		
		// The ad is stored even on narrow screens, so currentAd always holds the last loaded ad,
		// whether or not it was shown.
		chargingFragment.currentAd = ad;
		if (chargingFragment.screenWidth >= 320) {
			chargingFragment.showFacebookAd();
		}
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		HashMap<String, String> event_params = new HashMap<String, String>();
		event_params.put("adError", "" + adError.getErrorCode());
		event_params.put("country", chargingFragment.locationInfo.getCountry());
		MobclickAgent.onEvent(chargingFragment.getActivity(), "screenactivity_fb_native_error_count", event_params);
		
		// try mobvista native ad
		chargingFragment.loadMobVistaNative();
	}

}
