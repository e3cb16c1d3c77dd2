/*
 * Stateless static helpers. Each format call builds its own SimpleDateFormat, so no formatter is
 * shared between threads.
 */
package com.teltator.fastcharge.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time splitting and formatting, and small display and package helpers. toHourMinute splits
 * milliseconds into {hours, minutes}; toHoursMinutes splits minutes, like the BatteryUtils rates
 * named in minutes.
 */
public class BatteryTimeUtils {

    /**
     * Whole hours and the minutes left over: 5400000 ms gives {1, 30}.
     */
    public static long[] toHourMinute(long millis) {
        // Leftover seconds are dropped: 119999 ms gives {0, 1}.
        return toHoursMinutes(millis / 60000L);
    }

    /**
     * Whole hours and the minutes left over: 300 minutes give {5, 0}.
     */
    public static long[] toHoursMinutes(long minutes) {
        // Negative input gives negative parts, e.g. -90 gives {-1, -30}.
        return new long[]{minutes / 60, minutes % 60};
    }

    public static String formatTime(long millis, String pattern) {
        // Formats in the default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Formats in the context's locale, e.g. the weekday name for "EEE".
     */
    public static String formatTime(long millis, String pattern, Context context) {
        // Configuration.locale is the locale the app's resources currently use.
        Locale locale = context.getResources().getConfiguration().locale;
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 gives 15,
        // and 3 dp gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        // The inverse of dpToPx, rounded the same way: 15 px at density 1.5 gives 10.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags of 0 are enough, because only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The app's launcher icon, or null when the package is not installed.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
