// Stands in for an analytics agent's launch tracking; only logs.
package com.tracking.analytics;

import android.content.Context;
import android.util.Log;

public class Analytics {
	public static void trackLaunch(Context context) {
		Log.d("Analytics", "launch");
	}
}
