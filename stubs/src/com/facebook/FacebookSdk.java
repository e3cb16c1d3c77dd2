// Stands in for the Facebook SDK entry point; only logs.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
	public static void sdkInitialize(Context context) {
		// Only logs, unlike the Facebook SDK, which initializes itself here.
		Log.d("FacebookSdk", "sdkInitialize");
	}
}
