/*
 * Receives Mobvista native ad callbacks for NewsAdapter. A load with campaigns stores the whole
 * list in the adapter's campaigns, which getView rotates through for Mobvista rows. Every load,
 * even an empty one, is followed by a new SDK preload. An error logs the message and, once per
 * adapter, starts a new load. Clicks are counted in Umeng analytics.
 */
package com.teltator.fastcharge.adapter;

import android.util.Log;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

 class MobvistaAdListener implements MvNativeHandler.NativeAdListener {
    final NewsAdapter adapter;

    MobvistaAdListener(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoadError(String s) {
        Log.i("news", "failed-------------------mobvista");
        HashMap<String, String> parm = new HashMap<>();
        parm.put("adError", "" + s);
        parm.put("country", adapter.countryHelper.getCountry());
        MobclickAgent.onEvent(adapter.context, "saveresultactivity_mobvista_native_error_count",
                parm);
        // The first failure sets mobvistaLoading back to true and reloads at once; a second one
        // asks no more, so a network with no fill is not asked again and again.
        if (!adapter.mobvistaRetried) {
            // mobvistaRetried is never reset in the shown code, so only the first error on a given
            // adapter triggers a reload.
            adapter.mobvistaRetried = true;
            adapter.mobvistaLoading = true;
            adapter.loadMobvista();
        }
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int adType) {
        Log.i("news", "success-------------------mobvista");
        adapter.mobvistaLoading = false;
        // A null or empty list leaves any earlier campaigns in place, so rows already showing ads
        // keep their content.
        if (campaigns != null && campaigns.size() > 0) {
            Log.i("news", "campaigns.size()==" + campaigns.size() + "-------------------mobvista");
            adapter.campaigns = campaigns;
            Random mRandom = new Random();// 随机数
            // nextInt(size) returns 0 to size-1; with 10 campaigns, any index from 0 to 9 can be
            // picked.
            int index = mRandom.nextInt(campaigns.size());
            adapter.campaign = campaigns.get(index);
            HashMap<String, String> parm = new HashMap<>();
            parm.put("country", adapter.countryHelper.getCountry());
            MobclickAgent.onEvent(adapter.context, "saveresultactivity_mobvista_native_show_count",
                    parm);
        }
        // The preload runs after every load callback, whether or not it brought campaigns.
        adapter.preloadMobvista();
    }

    @Override
    public void onAdClick(Campaign campaign) {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("country", adapter.countryHelper.getCountry());
        MobclickAgent.onEvent(adapter.context, "saveresultactivity_mobvista_native_click_count",
                parm);
    }

    @Override
    public void onAdFramesLoaded(List<Frame> frames) {

    }
}
