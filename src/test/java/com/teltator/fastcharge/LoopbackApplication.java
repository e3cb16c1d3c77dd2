/*
 * Test Application that writes any missing server-URL keys into the "config" preferences before
 * handing over to FastChargeApplication's start-up.
 */
package com.teltator.fastcharge;

import com.teltator.fastcharge.activity.FastChargeApplication;
import com.teltator.fastcharge.util.AppHelper;

/**
 * The app's own Application for every test (robolectric.properties): before it starts, each of the
 * three server settings that is not set yet points at a closed port on this machine, so no run
 * reaches an outside server.
 * Tests that need a server point the settings at a stand-in in stubs/server.
 */
public class LoopbackApplication extends FastChargeApplication {
    @Override
    public void onCreate() {
        // Only unset keys are written, so a test that stores its own URL before the app is created
        // keeps it.
        for (String key : new String[] {"report_url", "country_url", "news_url"}) {
            if (!getSharedPreferences("config", MODE_PRIVATE).contains(key)) {
                AppHelper.setPreference(this, "config", key, "http://127.0.0.1:9/");
            }
        }
        // Called last so the seeded values are in place before the app's own start-up runs.
        super.onCreate();
    }
}
