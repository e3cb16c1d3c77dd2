/*
 * Hands out the app's one private preferences file; the four getters differ only in name.
 */
package com.teltator.fastcharge.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every getter returns the "config" file that AppHelper reads, so a value written through one
 * getter is read back through any other, e.g. "notification" and "trickle_is_finish".
 */
public class SharedPrefsHelper {

    public static SharedPreferences getPrefs(Context context) {
        // The framework caches one instance per file name, so edits made through one returned
        // object are seen at once through all the others.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    public static SharedPreferences getSettingsPrefs(Context context) {
        return getPrefs(context);
    }

    public static SharedPreferences getChargeStatePrefs(Context context) {
        return getPrefs(context);
    }
}
