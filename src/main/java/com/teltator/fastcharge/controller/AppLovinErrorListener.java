/*
 * Receives AppLovin postback results and ignores both success and failure; the fragment it holds
 * is not read here.
 */
package com.teltator.fastcharge.controller;

import com.applovin.sdk.AppLovinPostbackListener;

class AppLovinErrorListener implements AppLovinPostbackListener {
	
    AppLovinErrorListener(ChargingFragment chargingFragment) {
		super();
		this.chargingFragment = chargingFragment;
	}
	final ChargingFragment chargingFragment;

	@Override
	public void onPostbackSuccess(String url) {
	}

	@Override
	public void onPostbackFailure(String url, int errorCode) {
		
	}
}
