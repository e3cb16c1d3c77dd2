// Stands in for the AppLovin SDK (obfuscated name): native ads load nothing and answer "no fill"; postbacks are not sent.
package com.applovin.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.b.b;

public class n {
	static final int NO_FILL = 204;
	static final int NOT_SENT = -1;

	private static n instance;

	private final NativeAdService nativeAdService = new NativeAdService();
	private final PostbackService postbackService = new PostbackService();

	public static synchronized n c(Context context) {
		if (instance == null) {
			instance = new n();
		}
		return instance;
	}

	public static void b(Context context) {
		Log.d("AppLovinSdk", "initialize");
	}

	public NativeAdService s() {
		return nativeAdService;
	}

	public PostbackService A() {
		return postbackService;
	}

	public static class NativeAdService {
		public void a(int count, b listener) {
			new Handler(Looper.getMainLooper()).post(() -> listener.b(NO_FILL));
		}
	}

	public static class PostbackService {
		public void a(String url, l listener) {
			new Handler(Looper.getMainLooper()).post(() -> listener.a(url, NOT_SENT));
		}
	}
}
