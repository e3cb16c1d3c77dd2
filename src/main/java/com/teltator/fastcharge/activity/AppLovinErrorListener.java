/*
 * Receives AppLovin postback results and does nothing on either success or failure.
 */
package com.teltator.fastcharge.activity;

import com.applovin.sdk.AppLovinPostbackListener;

class AppLovinErrorListener implements AppLovinPostbackListener {
	final MainActivity activity;
	
	AppLovinErrorListener(MainActivity activity){
		this.activity = activity;
	}
	
	public void onPostbackSuccess(String url) {
    }

    public void onPostbackFailure(String url, int errorCode) {
    }
}
