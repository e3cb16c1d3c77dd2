package com.teltator.fastcharge.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class AppLovinNativeClickListener implements View.OnClickListener {

    final MainActivity activity;

    AppLovinNativeClickListener(MainActivity mainactivity1) {
        activity = mainactivity1;
    }

    /**
     * Does nothing until the activity holds an AppLovin ad. Each click passes the country in a map
     * to MobclickAgent.onEvent.
     */
    public void onClick(View view) {
        if (activity.appLovinAd != null) {
            activity.appLovinAd.launchClickTarget(activity.findViewById(android.R.id.content).getContext());
            HashMap hashmap = new HashMap();
            hashmap.put("country", activity.countryProvider.getCountry());
            // This event name is shared with AppLovinNativeClickSecondListener, so both click
            // paths add to one count.
            MobclickAgent.onEvent(activity, "mainactivity_applovin_native_click_count", hashmap);
        }
    }
}
