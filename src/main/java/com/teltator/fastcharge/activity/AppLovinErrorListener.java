package com.teltator.fastcharge.activity;

/**
 * Both callbacks are empty, so an AppLovin error triggers no fallback to another ad source.
 */
class AppLovinErrorListener implements com.applovin.c.l {
	final MainActivity activity;
	
	AppLovinErrorListener(MainActivity paramMainActivity){
		this.activity = paramMainActivity;
	}
	
	public void a(String s) {
    }

    public void a(String s, int i) {
    }
}
