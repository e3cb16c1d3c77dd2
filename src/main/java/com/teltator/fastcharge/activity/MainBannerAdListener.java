/*
 * Handles AdMob banner events for MainActivity and reports each one to analytics with the country.
 * For the first load result while adRequestCount is zero, it also reports the time since
 * lastAdRequestTime, then increments the counter so later results skip this. A failure moves to
 * the next ad source unless the activity is finishing. A success clears adLoading, shows the
 * banner and counts an AdMob show; an opened ad is reported as a click.
 */
package com.teltator.fastcharge.activity;

import com.google.android.gms.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class MainBannerAdListener extends AdListener {
	final  MainActivity activity;

	MainBannerAdListener(MainActivity ctx) {

		activity = ctx;
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		DebugLog.logMessage(
				"MainActivity-loadAdMobBanner--AdError=" + errorCode);
		HashMap params = new HashMap();
		StringBuilder
				errorText =
				new StringBuilder("");
		params.put("adError", errorText.append(errorCode).toString());
		params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent(this.activity, "mainactivity_admob_bigbanner_error_count", params);
		// Example: a request at 1000 ms that fails at 3450 ms reports (3450 − 1000) / 100 = 24
		// tenths.
		if (this.activity.adRequestCount == 0) {
			long requestTime = this.activity.lastAdRequestTime;
			long now = System.currentTimeMillis();
			// elapsed time in tenths of a second
			int loadTime = (int) ((now - requestTime) / 100L);
			MobclickAgent.onEventValue(this.activity, "mainactivity_admob_bigbanner_error_calculate", params, loadTime);
			++this.activity.adRequestCount;
		}

		// adLoading stays set on failure while the next source is tried; any exception from that
		// attempt is swallowed so the callback never throws.
		try {
			if (!this.activity.isFinishing()) {
				++this.activity.adSourceIndex;
				this.activity.tryAdSource(this.activity.adSourceIndex);
			}
		} catch (Exception ignored) {
		}

	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdLoaded() {
		DebugLog.logMessage(
				"MainActivity-loadAdMobBanner--onAdLoaded=");
		this.activity.adLoading = false;
		HashMap params = new HashMap();
		params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent(this.activity, "mainactivity_admob_bigbanner_show_count", params);
		// Same first-result gating as in onAdLoaded's failure counterpart, so only one of the two
		// timing events is sent per counter reset.
		if (this.activity.adRequestCount == 0) {
			long requestTime = this.activity.lastAdRequestTime;
			long now = System.currentTimeMillis();
			int loadTime = (int) ((now - requestTime) / 100L);
			MobclickAgent.onEventValue(this.activity, "mainactivity_admob_bigbanner_show_calculate", params, loadTime);
			++this.activity.adRequestCount;
		}

		// The banner is shown before the AdMob show count is incremented.
		this.activity.showAdMobBanner();
		AppHelper.incrementAdShowCount("admob");
	}

	@Override
	public void onAdOpened() {

		HashMap params = new HashMap();
		params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent(this.activity, "mainactivity_admob_bigbanner_click_count", params);
	}
}
