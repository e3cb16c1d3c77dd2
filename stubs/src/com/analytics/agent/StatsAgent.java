// Stands in for an analytics agent (event and page tracking); only logs.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatsAgent {
	private static final String TAG = "StatsAgent";

	public static void onEvent(Context context, String eventId, Map<String, String> params) {
		Log.d(TAG, "event " + eventId + " " + params);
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
