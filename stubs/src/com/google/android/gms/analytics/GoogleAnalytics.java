// Stands in for Google Analytics v4; hands out trackers that only log.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public void setLocalDispatchPeriod(int seconds) {
	}

	/**
	 * The tracking ID is ignored; each call returns a new tracker that only logs.
	 */
	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}
}
