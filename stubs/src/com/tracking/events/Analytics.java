// Stands in for an analytics agent (event and page tracking); only logs.
package com.tracking.events;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Analytics {
	public static void onEvent(Context context, String eventId, Map<String, String> params) {
		Log.d("Analytics", "event " + eventId + " " + params);
	}

	public static void onPageStart(String page) {
		Log.d("Analytics", "page start " + page);
	}

	public static void onPageEnd(String page) {
		Log.d("Analytics", "page end " + page);
	}
}
