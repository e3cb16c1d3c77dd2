/*
 * On a click, opens the click target of the fragment's current AppLovin native ad and logs a click
 * event tagged with the user's country. With no ad loaded, a click does nothing.
 */
package com.teltator.fastcharge.controller;

import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class AppLovinClickListener implements OnClickListener{
    AppLovinClickListener(ChargingFragment chargingFragment) {
		this.chargingFragment = chargingFragment;
	}

	final ChargingFragment chargingFragment;

	@Override
	public void onClick(View v) {
		if(chargingFragment.applovinAd != null){
			// The context is taken from the activity's content view, so the fragment must still be
			// attached to an activity when the click arrives.
			chargingFragment.applovinAd.launchClickTarget(chargingFragment.getActivity().findViewById(android.R.id.content).getContext());
			HashMap<String, String> event_params = new HashMap<String, String>();
			event_params.put("country", chargingFragment.locationInfo.getCountry());
			MobclickAgent.onEvent(chargingFragment.getActivity(), "screenactivity_applovin_native_click_count", event_params);
		}
	}

}
