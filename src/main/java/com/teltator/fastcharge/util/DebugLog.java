/*
 * Static logging entry points; both method bodies are empty, so calls return immediately.
 */
package com.teltator.fastcharge.util;

import android.content.Context;

public class DebugLog {

    public static void logMessage(String str) {
    }

    public static void logWithContext(String type, String str, Context context) {
    }
}
