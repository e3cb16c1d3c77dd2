/*
 * Reads and writes one integer in the "config" file; a missing key reads as 0.
 */
package com.teltator.fastcharge.util;

import android.content.Context;

/**
 * Counts the optimisations that stopped at least one app, in the "save_count" preference.
 */
public class SaveCounter {

    public static int getCount(Context context) {
        return SharedPrefsHelper.getPrefs(context).getInt("save_count", 0);
    }

    public static void setCount(Context context, int count) {
        // commit writes to disk before returning; setCount overwrites, so counting up means
        // getCount plus one written back.
        SharedPrefsHelper.getPrefs(context).edit().putInt("save_count", count).commit();
    }
}
