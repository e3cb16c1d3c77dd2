/*
 * Lazily creates one shared controller that keeps the first context it is given and looks the
 * setting up afresh on each isEnabled call, so a change takes effect at the next call.
 */
package com.teltator.fastcharge.util;

import android.content.Context;

/**
 * Tells the charge service whether smart mode is on. The setting is "smart_mode_off_on" in
 * "config", on by default.
 */
public class SmartModeController {

    private static SmartModeController instance = null;
    private Context context;

    private SmartModeController(Context context) {
        this.context = context;
    }

    /**
     * Later context arguments are ignored until release clears the instance.
     */
    public static synchronized SmartModeController getInstance(Context context) {
        if (instance == null) {
            instance = new SmartModeController(context);
        }
        return instance;
    }

    public boolean isEnabled() {
        return (Boolean) AppHelper.getPreference(context, "config", "smart_mode_off_on",
                Boolean.class, true);
    }

    public void release() {
        // Only clears the static field; objects already handed out keep their context and still
        // work, and the next getInstance builds a new one with the context it is then given.
        instance = null;
    }
}
