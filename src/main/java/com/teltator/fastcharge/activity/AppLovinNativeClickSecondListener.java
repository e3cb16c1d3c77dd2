/*
 * On a click, opens the click target of MainActivity's current AppLovin native ad, using the
 * context of the activity's content view. It then reports the click with the country to
 * MobclickAgent. A click before an ad is stored does nothing.
 */
package com.teltator.fastcharge.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class AppLovinNativeClickSecondListener implements View.OnClickListener {

    final MainActivity activity;

    AppLovinNativeClickSecondListener(MainActivity mainactivity1) {
        activity = mainactivity1;
    }

    public void onClick(View view) {
        if (activity.appLovinAd != null) {
            activity.appLovinAd.launchClickTarget(activity.findViewById(android.R.id.content).getContext());
            HashMap hashmap = new HashMap();
            hashmap.put("country", activity.countryProvider.getCountry());
            MobclickAgent.onEvent(activity, "mainactivity_applovin_native_click_count", hashmap);
        }
    }
}
