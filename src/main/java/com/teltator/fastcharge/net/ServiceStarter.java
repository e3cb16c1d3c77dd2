/*
 * Singleton that starts the country lookup on a CountryInfoThread when the network is up; the
 * thread receives this starter, and through it the application context.
 */
package com.teltator.fastcharge.net;

import android.content.Context;

import com.teltator.fastcharge.util.DeviceUtils;

/**
 * Starts the country lookup, which stores the reply under "location_info" in "config".
 */
public class ServiceStarter {

    /**
     * The first getInstance call fixes the context; later arguments are ignored.
     */
    private static ServiceStarter instance = null;
    Context appContext;

    private ServiceStarter(Context context) {
        // Keeping only the application context means the singleton never holds on to an activity.
        appContext = context.getApplicationContext();
    }

    public static synchronized ServiceStarter getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceStarter(context);
        }
        return instance;
    }

    public void start() {
        // With no network nothing starts and nothing is scheduled to try again; call start again
        // later.
        if (DeviceUtils.isNetworkReady()) {
            new CountryInfoThread(this).start();
        }
    }
}
