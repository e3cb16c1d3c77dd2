// Stands in for the AppLovin postback service: postbacks are not sent.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinPostbackService {
	static final int NOT_SENT = -1;

	public void dispatchPostbackAsync(String url, AppLovinPostbackListener listener) {
		// Sends nothing, unlike AppLovin; posts a failure with code -1 on the main thread.
		new Handler(Looper.getMainLooper()).post(() -> listener.onPostbackFailure(url, NOT_SENT));
	}
}
