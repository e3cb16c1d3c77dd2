/*
 * Handles MobVista native ad events for the charging fragment. A load keeps the first campaign,
 * logs a show and displays it. Clicks are logged, and a load error is logged and then falls back
 * to an AppLovin load. Every event records the country from the fragment's location info.
 */
package com.teltator.fastcharge.controller;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

class MobvistaNativeAdListener implements MvNativeHandler.NativeAdListener {
    MobvistaNativeAdListener(ChargingFragment chargingFragment) {
		this.chargingFragment = chargingFragment;
	}
	final ChargingFragment chargingFragment;

	@Override
	public void onAdLoaded(List<Campaign> loadCampaign, int templatetype) {
		// A null or empty list logs nothing and shows nothing; only the first campaign is used,
		// and any others are dropped.
		if(loadCampaign != null && loadCampaign.size() > 0 ) {
			chargingFragment.mobVistaCampaign = loadCampaign.get(0);
			HashMap<String, String> event_params = new HashMap<String, String>();
			event_params.put("country", chargingFragment.locationInfo.getCountry());
			MobclickAgent.onEvent(chargingFragment.getActivity(), "screenactivity_mobvista_native_show_count", event_params);
			
			chargingFragment.showMobVistaAd();
		}
		// A new preload is requested after every load callback, including an empty one.
		chargingFragment.preloadMobVista();
	}

	@Override
	public void onAdFramesLoaded(List<Frame> frames) {
	}

	@Override
	public void onAdClick(Campaign campaign) {
		HashMap<String, String> event_params = new HashMap<String, String>();
		event_params.put("country", chargingFragment.locationInfo.getCountry());
		MobclickAgent.onEvent(chargingFragment.getActivity(), "screenactivity_mobvista_native_click_count", event_params);
	}

	@Override
	public void onAdLoadError(String errMessage) {
		DebugLog.logMessage("~~~~~~~" + ChargingFragment.TAG + "onAdLoadError===" + errMessage);
		HashMap<String, String> event_params = new HashMap<String, String>();
		event_params.put("adError", "" + errMessage);
		event_params.put("country", chargingFragment.locationInfo.getCountry());
		MobclickAgent.onEvent(chargingFragment.getActivity(), "screenactivity_mobvista_native_error_count", event_params);
			
		// try to applovin ad
		chargingFragment.loadApplovinAd();
	}
}
