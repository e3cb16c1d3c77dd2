// Stands in for the Google Analytics tracker; only logs.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private String screenName;

	Tracker() {
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void enableAutoActivityTracking(boolean enabled) {
	}

	public void enableExceptionReporting(boolean enabled) {
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Only logs the screen name and hit, unlike Google Analytics, which dispatches it. The enable
	 * setters above are ignored.
	 */
	public void send(Map<String, String> hit) {
		Log.d("Tracker", "send " + screenName + " " + hit);
	}
}
