// Stands in for an analytics event tracker; only logs.
package com.analytics.event;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Analytics {
	public static void trackEvent(Context context, String eventId, Map<String, String> params) {
		Log.d("Analytics", "event " + eventId + " " + params);
	}

	public static void trackEventValue(Context context, String eventId, Map<String, String> params, int value) {
		Log.d("Analytics", "event " + eventId + " " + params + " value " + value);
	}
}
