// Stands in for the AppLovin SDK: native ads load nothing and answer "no fill"; postbacks are not sent.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

import com.applovin.nativeAds.AppLovinNativeAdService;

public class AppLovinSdk {
	private static AppLovinSdk instance;

	private final AppLovinNativeAdService nativeAdService = new AppLovinNativeAdService();
	private final AppLovinPostbackService postbackService = new AppLovinPostbackService();

	public static synchronized AppLovinSdk getInstance(Context context) {
		if (instance == null) {
			instance = new AppLovinSdk();
		}
		return instance;
	}

	/**
	 * Only logs in this stub; the real AppLovin call starts the SDK, and the context is ignored
	 * here.
	 */
	public static void initializeSdk(Context context) {
		Log.d("AppLovinSdk", "initialize");
	}

	public AppLovinNativeAdService getNativeAdService() {
		return nativeAdService;
	}

	public AppLovinPostbackService getPostbackService() {
		return postbackService;
	}
}
