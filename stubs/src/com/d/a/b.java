// Stands in for the obfuscated analytics agent (event and page tracking); only logs.
package com.d.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class b {
	private static final String TAG = "AnalyticsAgent";

	public static void a(Context context, String eventId, Map<String, String> params) {
		Log.d(TAG, "event " + eventId + " " + params);
	}

	public static void a(Context context, String eventId, Map<String, String> params, int value) {
		Log.d(TAG, "event " + eventId + " " + params + " value " + value);
	}

	public static void a(String page) {
		Log.d(TAG, "page start " + page);
	}

	public static void b(String page) {
		Log.d(TAG, "page end " + page);
	}

	public static void b(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void a(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void a(Context context, c scenario) {
		Log.d(TAG, "scenario " + scenario);
	}

	public static void a(boolean on) {
	}

	public static void b(boolean on) {
	}

	public static void c(boolean on) {
	}
}
