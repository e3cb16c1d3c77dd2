/*
 * Handles clicks on the native ad's content area the same way the button listener does: it opens
 * the loaded ad's target and logs a country-tagged Umeng event.
 */
package com.teltator.fastcharge.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class ChargeAppLovinContentClickListener implements View.OnClickListener {

    final ChargeActivity activity;

    ChargeAppLovinContentClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without a loaded ad the click is ignored.
        if (activity.appLovinAd != null) {
            activity.appLovinAd.launchClickTarget(activity.findViewById(android.R.id.content).getContext());
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("country", activity.countryProvider.getCountry());
            // The event name is the same one the button listener logs, so both kinds of click add
            // to a single count.
            MobclickAgent.onEvent(activity, "chargeactivity_applovin_native_click_count", parameters);
        }
    }
}
