/*
 * Native-ad callbacks for the MobVista source. Errors and clicks are reported as analytics events
 * carrying the country. An error also advances adSourceIndex and loads the next source in the
 * activity's chain. A successful load keeps the first campaign, shows it, and then preloads
 * another MobVista ad.
 */
package com.teltator.fastcharge.activity;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

class MobVistaNativeAdListener implements MvNativeHandler.NativeAdListener {

    final FastChargeActivity activity;

    MobVistaNativeAdListener(FastChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadError(String error) {
        DebugLog.logMessage("~~~~~~~" + FastChargeActivity.logTag + "loadMobVistaNative~~~~~~~onAdLoadError=" + error);
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("adError", "" + error);
        eventMap.put("country", activity.countryHelper.getCountry());
        MobclickAgent.onEvent(activity, "screenactivity_mobvista_native_error_count", eventMap);
        // The error text goes into the event map as it is. adLoading is not cleared here, because
        // the next source carries on the load.
        activity.adSourceIndex++;
        this.activity.loadAdSource(this.activity.adSourceIndex);
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int templateType) {
        // A null or empty list shows nothing, but adLoading still clears and the preload still
        // runs. With several campaigns only index 0 is used.
        if (campaigns != null && campaigns.size() > 0) {
            activity.mobVistaCampaign = campaigns.get(0);
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("country", activity.countryHelper.getCountry());
            MobclickAgent.onEvent(activity, "screenactivity_mobvista_native_show_count", eventMap);
            DebugLog.logMessage("~~~~~~~" + FastChargeActivity.logTag + "loadMobVistaNative~~~~~~~OK");
            activity.showMobVistaAd();
        }
        activity.adLoading = false;
        // The preload runs after every load result, whether or not an ad was shown.
        activity.preloadMobVistaAd();
    }

    @Override
    public void onAdClick(Campaign campaign) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("country", activity.countryHelper.getCountry());
        MobclickAgent.onEvent(activity, "screenactivity_mobvista_native_click_count", eventMap);
    }

    @Override
    public void onAdFramesLoaded(List<Frame> frames) {
        // Frames loaded - no additional handling required
    }
}
