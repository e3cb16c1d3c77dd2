package com.teltator.fastcharge.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Handles taps on FastChargeActivity's native ad view. If applovinAd is set, it launches the ad's
 * click target using the content view's context and reports a click event with the country; before
 * any ad is loaded, a tap does nothing.
 */
class NativeAdTapListener implements View.OnClickListener {

    final FastChargeActivity activity;

    NativeAdTapListener(FastChargeActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View view) {
        if (activity.applovinAd != null) {
            activity.applovinAd.launchClickTarget(activity.findViewById(
                    android.R.id.content).getContext());
            HashMap params = new HashMap();
            params.put("country", this.activity.countryHelper.getCountry());
            MobclickAgent.onEvent(this.activity,
                         "screenactivity_applovin_native_click_count", params);
        }
    }
}
