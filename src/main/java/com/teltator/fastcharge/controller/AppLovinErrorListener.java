package com.teltator.fastcharge.controller;

import com.applovin.c.l;

/**
 * Both overrides are empty; the listener only satisfies the interface.
 */
class AppLovinErrorListener implements l {
	
    AppLovinErrorListener(ChargingFragment chargingFragment) {
		super();
		this.chargingFragment = chargingFragment;
	}
	final ChargingFragment chargingFragment;

	@Override
	public void a(String url) {
	}

	@Override
	public void a(String url, int code) {
		
	}
}
