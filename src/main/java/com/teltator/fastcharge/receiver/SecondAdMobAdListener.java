/*
 * Plays the same role as AdMobAdListener for the second AdMob placement. It drives admob2Loaded,
 * advances the manager's failIndex to the next network on failure, forwards open and close to the
 * optional AdCallback, and records MobclickAgent events under admob2 names with the country
 * attached.
 */
package com.teltator.fastcharge.receiver;

import com.google.android.gms.ads.AdListener;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class SecondAdMobAdListener extends AdListener {
  final InterstitialAdManager manager;

  SecondAdMobAdListener(InterstitialAdManager interstitialAdManager) {
    manager = interstitialAdManager;
  }

  @Override
  public void onAdClosed() {
    super.onAdClosed();
    if (manager.callback != null) {
      manager.callback.onAdDismissed();
    }
  }

  @Override
  public void onAdFailedToLoad(int i) {
    super.onAdFailedToLoad(i);
    HashMap hashMap = new HashMap();
    hashMap.put("adError",
        "" + i);
    hashMap.put("country", manager.countryProvider.getCountry());
    MobclickAgent.onEvent(manager.context,
        "splashactivity_admob2_Interstitial_error_count", hashMap);
    DebugLog.logMessage("onAdFailedToLoad2=" + i);
    // When this placement is last in the list, the increment takes failIndex to the list size, so
    // loadAdAt resets it to 0 and stops; for the list facebook, admob, facebook2, admob2, that is
    // 3 becoming 4.
    manager.admob2Loaded = false;
    manager.failIndex++;
    manager.loadAdAt(manager.failIndex);
  }

  @Override
  public void onAdLeftApplication() {
    super.onAdLeftApplication();
    HashMap hashMap = new HashMap();
    hashMap.put("country", manager.countryProvider.getCountry());
    MobclickAgent.onEvent(manager.context,
        "splashactivity_admob2_Interstitial_click_count", hashMap);
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
    DebugLog.logMessage("onAdLoaded2=======");
    manager.admob2Loaded = true;
    AppHelper.setPreference(manager.context, "config",
        "service_int_loaded_time", Long.valueOf(0));
    HashMap hashMap = new HashMap();
    hashMap.put("country", manager.countryProvider.getCountry());
    MobclickAgent.onEvent(manager.context,
        "splashactivity_admob2_Interstitial_loaded_count", hashMap);
  }

  @Override
  public void onAdOpened() {
    super.onAdOpened();
    HashMap hashMap = new HashMap();
    hashMap.put("country", manager.countryProvider.getCountry());
    MobclickAgent.onEvent(manager.context,
        "splashactivity_admob2_Interstitial_show_count", hashMap);
    if (manager.callback != null) {
      manager.callback.onAdDisplayed();
    }
    // Shows are counted under admob, the same key the first AdMob listener uses, so both
    // placements share one counter.
    AppHelper.incrementAdShowCount("admob");
  }
}
