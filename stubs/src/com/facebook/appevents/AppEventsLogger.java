// Stands in for the Facebook app-events logger; only logs.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
	/**
	 * Only logs, unlike Facebook's, which records an app activation event.
	 */
	public static void activateApp(Application application) {
		Log.d("AppEventsLogger", "activateApp");
	}
}
