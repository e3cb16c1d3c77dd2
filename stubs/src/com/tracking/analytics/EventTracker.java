// Stands in for an analytics event tracker; only logs.
package com.tracking.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EventTracker {
	public static void trackEvent(Context context, String eventId, Map<String, String> params) {
		Log.d("EventTracker", "event " + eventId + " " + params);
	}
}
