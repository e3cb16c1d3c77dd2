/*
 * Handles AppLovin native ad results for MainActivity. Each result is reported with the country,
 * along with the load time in tenths of a second since lastAdRequestTime; unlike the banner
 * listener, there is no first-request gating. A success clears adLoading and posts an
 * AdsLoadedRunnable with the ads to the UI thread. A failure, unless the activity is finishing,
 * moves to the next ad source, swallows any exception and leaves adLoading set.
 */
package com.teltator.fastcharge.activity;

import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

class MainNativeAdListener implements AppLovinNativeAdLoadListener {
	final MainActivity activity;

	MainNativeAdListener(MainActivity ctx) {
		activity = ctx;
	}

	@Override
	public void onNativeAdsLoaded(List ads) {
		activity.adLoading = false;
		long requestTime = activity.lastAdRequestTime;
		long now = System.currentTimeMillis();
		// Example: a request at 2000 ms answered at 2900 ms gives (2900 − 2000) / 100 = 9 tenths.
		int loadTime = (int) ((now - requestTime) / 100L);
		HashMap params = new HashMap();
		params.put("country", activity.countryProvider.getCountry());
		MobclickAgent.onEvent(activity, "mainactivity_applovin_native_show_count", params);
		MobclickAgent.onEventValue(activity, "mainactivity_applovin_native_show_calculate", params, loadTime);
		activity.runOnUiThread(new AdsLoadedRunnable(this, ads));
	}

	@Override
	public void onNativeAdsFailedToLoad(int errorCode) {
		DebugLog.logMessage(
				"MainActivity-loadAppLovinNativeAds--AdError=" + errorCode);
		long requestTime = activity.lastAdRequestTime;
		long now = System.currentTimeMillis();
		int loadTime = (int) ((now - requestTime) / 100L);
		HashMap params = new HashMap();
		params.put("adError", "" + errorCode);
		params.put("country", activity.countryProvider.getCountry());
		MobclickAgent.onEvent(activity, "mainactivity_applovin_native_error_count", params);
		MobclickAgent.onEventValue(activity, "mainactivity_applovin_native_error_calculate", params, loadTime);

		// The next source is tried only while the activity is not finishing, and exceptions from
		// the attempt are swallowed.
		try {
			if (!activity.isFinishing()) {
				++activity.adSourceIndex;
				activity.tryAdSource(activity.adSourceIndex);
			}
		} catch (Exception ignored) {
		}

	}
}
