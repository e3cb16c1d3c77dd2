// Stands in for an analytics agent (event, page and launch tracking); only logs.
package com.tracking.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Analytics {
	private static final String TAG = "Analytics";

	public static void onEvent(Context context, String eventId, Map<String, String> params) {
		Log.d(TAG, "event " + eventId + " " + params);
	}

	public static void trackEvent(Context context, String eventId, Map<String, String> params) {
		Log.d(TAG, "event " + eventId + " " + params);
	}

	public static void trackLaunch(Context context) {
		Log.d(TAG, "launch");
	}

	public static void onPageStart(String page) {
		Log.d(TAG, "page start " + page);
	}

	public static void onPageEnd(String page) {
		Log.d(TAG, "page end " + page);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}
}
