/*
 * Keeps one shared list of names to match against, mixing package names with process names.
 */
package com.teltator.fastcharge.util;

import java.util.Arrays;
import java.util.List;

/**
 * Packages and processes that the optimiser never stops.
 */
public class ProtectedPackages {

    private static final List<String> PACKAGES = Arrays.asList("android", "system",
            "com.android.systemui", "com.android.phone", "com.android.settings",
            "com.android.providers.settings", "com.android.providers.telephony",
            "com.android.inputmethod.latin", "com.google.android.gms",
            "com.google.android.gms.persistent", "com.google.process.gapps",
            "com.android.vending");

    public static List<String> getPackages() {
        // Every caller gets the same fixed-size list: add or remove throws, and set would change
        // it for all callers.
        return PACKAGES;
    }
}
