// Stands in for the obfuscated crash reporter; reports nothing and only logs.
package com.a.a;

import android.util.Log;

public class x {
	private static final String TAG = "CrashReporter";

	public static void a(z config) {
		Log.d(TAG, "init " + config.environment + " level " + config.level);
	}

	public static void b() {
		Log.d(TAG, "resume");
	}

	public static void c() {
		Log.d(TAG, "pause");
	}
}
