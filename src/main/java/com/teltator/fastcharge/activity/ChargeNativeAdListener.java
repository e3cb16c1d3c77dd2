/*
 * Handles MobVista native ad events for the charge screen: errors are logged with the country and
 * fall through to the next ad source, a load shows the first campaign, and a click logs an event.
 */
package com.teltator.fastcharge.activity;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

class ChargeNativeAdListener implements MvNativeHandler.NativeAdListener {
    final ChargeActivity activity;

    ChargeNativeAdListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadError(String message) {
        DebugLog.logMessage("ChargeActivity-loadMobVistaNative--message="
                + message);
        HashMap<String, String> stat = new HashMap<String, String>();
        stat.put("adError", (message + ""));
        stat.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity,
                "chargeactivity_mobvista_native_error_count",
                stat);
        try {
            // Skipped when the activity is finishing; otherwise the next source index is loaded,
            // e.g. a failure at index 2 moves on to index 3. Exceptions from the load are dropped.
            if (!activity.isFinishing()) {
                activity.adSourceIndex++;
                activity.loadAdFromSource(activity.adSourceIndex);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int template) {
        activity.adLoading = false;
        // Only the first campaign is kept and shown; a null or empty list shows nothing but
        // adLoading is still cleared above.
        if (campaigns != null && campaigns.size() > 0) {
            activity.mobVistaCampaign = campaigns.get(0);
            HashMap<String, String> stat = new HashMap<String, String>();
            stat.put("country", activity.countryProvider.getCountry());
            MobclickAgent.onEvent(activity,
                    "chargeactivity_mobvista_native_show_count",
                    stat);
            activity.showMobVistaAd();
        }
        // Called after every load callback, whether or not a campaign arrived.
        activity.preloadMobVistaAd();
    }

    @Override
    public void onAdClick(Campaign campaign) {
        HashMap<String, String> stat = new HashMap<String, String>();
        stat.put("country", activity.countryProvider.getCountry());
        MobclickAgent.onEvent(activity,
                "chargeactivity_mobvista_native_click_count",
                stat);
    }

    @Override
    public void onAdFramesLoaded(List<Frame> frames) {

    }

}
