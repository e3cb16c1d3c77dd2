package com.teltator.fastcharge.activity;

import java.util.HashMap;
import java.util.List;

class ChargeAppLovinLoadListener implements com.applovin.b.b {

    final ChargeActivity activity;

    ChargeAppLovinLoadListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final List ads) {
        activity.adLoading = false;
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("country", activity.countryProvider.getCountry());
        com.d.a.b.a(activity, "chargeactivity_applovin_native_show_count", parameters);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.appLovinAd = (com.applovin.b.a_2) ads.get(0);
                activity.showAppLovinAd();
            }
        });
    }

    @Override
    public void b(int errorCode) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("adError", errorCode + "");
        parameters.put("country", activity.countryProvider.getCountry());
        com.d.a.b.a(activity, "chargeactivity_applovin_native_error_count", parameters);
        activity.adSourceIndex++;
        activity.loadAdFromSource(activity.adSourceIndex);
    }
}
