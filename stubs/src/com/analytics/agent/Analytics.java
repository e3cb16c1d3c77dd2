// Stands in for an analytics event logger; only logs.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Analytics {
	public static void logEvent(Context context, String eventId, Map<String, String> params) {
		Log.d("Analytics", "event " + eventId + " " + params);
	}
}
