package com.teltator.fastcharge.controller;

import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * A load logs a show and hands the ads to the UI thread; a failure logs the given code as an error.
 */
class AppLovinAdListener implements AppLovinNativeAdLoadListener {
    AppLovinAdListener(ChargingFragment chargingFragment) {
		this.chargingFragment = chargingFragment;
	}
	final ChargingFragment chargingFragment;

	@Override
	public void onNativeAdsLoaded(List ads) {
		HashMap<String, String> event_params = new HashMap<String, String>();
		event_params.put("country", chargingFragment.locationInfo.getCountry());
		MobclickAgent.onEvent(chargingFragment.getActivity(), "screenactivity_applovin_native_show_count", event_params);
			
	    // Showing is posted with runOnUiThread because it sets views on the fragment; a fragment
	    // already detached has no activity and shows nothing.
	    if (chargingFragment.getActivity() != null) {
	        chargingFragment.getActivity().runOnUiThread( new ShowAdRunnable(this, ads) );
	    }
	}

	@Override
	public void onNativeAdsFailedToLoad(int code) {
		HashMap<String, String> event_params = new HashMap<String, String>();
		event_params.put("adError", "" + code);
		event_params.put("country", chargingFragment.locationInfo.getCountry());
		MobclickAgent.onEvent(chargingFragment.getActivity(), "screenactivity_applovin_native_error_count", event_params);
	}
}
