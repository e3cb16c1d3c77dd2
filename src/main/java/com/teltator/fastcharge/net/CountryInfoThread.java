/*
 * Background thread that fetches country information as text and stores the raw response in the
 * "config" preferences under "location_info". The URL comes from the "country_url" preference and
 * falls back to the ipinfo JSON endpoint. The owning ServiceStarter supplies only its application
 * context.
 */
package com.teltator.fastcharge.net;

import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;

class CountryInfoThread extends Thread {

    final ServiceStarter manager;

    CountryInfoThread(ServiceStarter m) {
        manager = m;
    }

    @Override
    public void run() {
        try {
            String url = (String) AppHelper.getPreference(manager.appContext, "config", "country_url", String.class, "https://ipinfo.io/json");
            HttpRequest httpRequest = new HttpRequest(manager.appContext, url,
                    null);
            String ret = httpRequest.fetchText();
            // A null or empty response leaves any earlier stored value in place.
            if (ret != null && ret.length() > 0) {
                DebugLog.logWithContext("-------" + "CountryInfoRequest", ret,
                        null);
                AppHelper.setPreference(manager.appContext,
                        "config", "location_info", ret);
            }
        } catch (Exception e) {
            // Failures are ignored; the lookup is retried on a later start.
        }
    }

}
