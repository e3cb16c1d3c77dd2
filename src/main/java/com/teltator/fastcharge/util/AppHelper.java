/*
 * Static helpers for typed reads and writes on the private "config" preferences file, date
 * strings, ad network names and show counters, network and permission checks, and package, version
 * and channel lookups. The interval, boost and ad count helpers only choose a key and go through
 * getPreference and setPreference, so each value is read back with the key and type it was written
 * with. Helpers that use the package manager or the ad counters read
 * FastChargeApplication.appContext, which must be set before they run.
 */
package com.teltator.fastcharge.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.format.DateFormat;

import com.teltator.fastcharge.activity.FastChargeApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AppHelper {
    private static final String TAG = AppHelper.class.getSimpleName();
    public static int count;

    /**
     * Reads the interval for one ad type from "ad_req_interval_key" plus the type, e.g. type 3
     * reads "ad_req_interval_key3". A type of zero or below returns 0 without reading. A missing
     * key also gives 0, because the Integer default does not match Long and getPreference falls
     * back to 0L.
     */
    public static long getAdReqInterval(Context mContext, int type) {
        long interv = 0;
        if (type > 0) {
            interv = ((Long) getPreference(mContext, "config",
                    "ad_req_interval_key" + type, Long.class, Integer.valueOf(0)))
                    .longValue();
        }
        return interv;
    }

    static {
        count = 0;
    }

    /**
     * Cuts the 10-character "java.lang." prefix off the class name (java.lang.Long becomes Long),
     * so kclass must be one of the five wrappers matched below. The default is used only if its
     * runtime type matches; otherwise the type's zero is used (false, 0.0F, 0, 0L, or null for
     * String). A null default returns null without opening the file, and any other class returns
     * null.
     */
    public static Object getPreference(Context mContext, String prefName,
            String key, Class<?> kclass, Object defaultValue) {
        if (defaultValue == null)
            return null;
        SharedPreferences pref = mContext.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        String kstr = kclass.getName();
        kstr = kstr.substring("java.lang".length() + 1);
        if (kstr.equals("Boolean"))
            return Boolean.valueOf(pref.getBoolean(key,
                    defaultValue instanceof Boolean ? ((Boolean) defaultValue)
                            .booleanValue() : false));
        else if (kstr.equals("Float"))
            return Float.valueOf(pref.getFloat(key,
                    defaultValue instanceof Float ? ((Float) defaultValue)
                            .floatValue() : 0.0F));
        else if (kstr.equals("Integer"))
            return Integer
                    .valueOf(pref.getInt(
                            key,
                            defaultValue instanceof Integer ? ((Integer) defaultValue)
                                    .intValue() : 0));
        else if (kstr.equals("Long"))
            return Long.valueOf(pref.getLong(key,
                    defaultValue instanceof Long ? ((Long) defaultValue)
                            .longValue() : 0L));
        if (kstr.equals("String"))
            return pref.getString(key, defaultValue instanceof String ? (String) defaultValue
                    : null);
        else
            return null;
    }

    /**
     * Today's date as year-month-day in the device's default time zone and locale, or null if
     * formatting throws.
     */
    public static String getCurrentDate() {
        String reValue = null;
        try {

            String localTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(new Date(System.currentTimeMillis()));
            reValue = localTime;

        } catch (Exception e) {
        }
        return reValue;
    }

    /**
     * Indexes 1 to 5, 8 and 9 have names; any other value, including 6 and 7, gives "none".
     */
    public static String getAdNetworkName(int index) {
        String adName = "none";
        switch (index) {
            case 1:
                adName = "ziyou";
                break;
            case 8:
                adName = "facebook2";
                break;
            case 2:
                adName = "facebook";
                break;
            case 3:
                adName = "admob";
                break;
            case 9:
                adName = "admob2";
                break;
            case 4:
                adName = "applovin";
                break;
            case 5:
                adName = "mobvista";
                break;

        }
        return adName;

    }

    /**
     * Millisecond epoch time as a date-time string with a three-digit millisecond field, e.g. 1500
     * ms past a whole minute prints ss.SSS as 01.500. Returns null if formatting throws.
     */
    public static String formatTimestamp(long time) {
        String reValue = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    Locale.getDefault());
            // The 'Z' suffix marks UTC, so the time is written in UTC.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String localTime = format.format(new Date(time));
            reValue = localTime;

        } catch (Exception e) {
        }
        return reValue;
    }

    /**
     * Writes the Long that getAdReqInterval reads, under the same per-type key. Only a positive
     * type and a positive interval are stored; other calls are ignored, so an interval cannot be
     * reset to 0 here.
     */
    public static void setAdReqInterval(Context mContext, int type, long interv) {
        if (type > 0 && interv > 0) {
            setPreference(mContext, "config",
                    "ad_req_interval_key" + type, Long.valueOf(interv));
        }

    }

    /**
     * Chooses the typed put from the value's runtime class. A value of any other type, or null,
     * puts nothing, but the edit is still committed. commit writes synchronously, so the calling
     * thread waits for the save.
     */
    public static void setPreference(Context mContext, String prefName,
            String key, Object value) {
        SharedPreferences pref = mContext.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = pref.edit();
        if (value instanceof Boolean)
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        else if (value instanceof Float)
            editor.putFloat(key, ((Float) value).floatValue());
        else if (value instanceof Integer)
            editor.putInt(key, ((Integer) value).intValue());
        else if (value instanceof Long)
            editor.putLong(key, ((Long) value).longValue());
        else if (value instanceof String)
            editor.putString(key, (String) value);
        editor.commit();
    }

    /**
     * Enabling saves the current boost_charging flag in boost_charging_backup as 1 for true or 2
     * for false, then sets the flag true. Disabling restores the flag from that backup and leaves
     * the backup in place; a backup of 0 leaves the flag unchanged. Example: flag false, enable
     * stores 2 and sets true, disable sets false again. A second enable before a disable stores 1,
     * because the flag is already true by then.
     */
    public static void setBoostCharging(Context mContext, boolean boost) {
        if (boost) {
            boolean BC = ((Boolean) getPreference(mContext, "config", "boost_charging",
                    Boolean.class, false)).booleanValue();
            if (BC)
                setPreference(mContext, "config", "boost_charging_backup",
                        Integer.valueOf(1));
            else
                setPreference(mContext, "config", "boost_charging_backup",
                        Integer.valueOf(2));

            setPreference(mContext, "config", "boost_charging", Boolean.valueOf(boost));

        } else {
            int tmp = ((Integer) getPreference(mContext, "config", "boost_charging_backup",
                    Integer.class, 0)).intValue();
            if (tmp == 1)
                setPreference(mContext, "config", "boost_charging", true);
            else if (tmp == 2)
                setPreference(mContext, "config", "boost_charging", false);

        }

    }

    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives false; otherwise the network's own availability is returned.
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    /**
     * Checks the permission against this app's own package, through the application context's
     * package manager.
     */
    public static boolean hasPermission(String permission) {
        PackageManager pm = FastChargeApplication.appContext.getPackageManager();
        return pm.checkPermission(permission,
                FastChargeApplication.appContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * 时间戳
     */
    public static String getLocalTimestamp() {
        // Locale.US does not change the time zone, which stays the device default.
        Calendar cal = Calendar.getInstance(Locale.US);
        // Subtracts the zone and daylight offsets to turn local wall-clock time into UTC, e.g.
        // 10:00 at UTC+8 becomes 02:00.
        cal.add(Calendar.MILLISECOND,
                -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));
        // kk is the 1 to 24 hour field, so midnight prints as 24. The output has no zone marker.
        return DateFormat.format("yyyy'-'MM'-'dd kk':'mm':'ss", cal).toString();
    }

    /**
     * Hands the tip text and the current UTC timestamp to DebugLog.logWithContext, with no
     * context.
     */
    public static void logTime(String tips) {
        String time = formatTimestamp(System.currentTimeMillis());
        DebugLog.logWithContext("~~~~NowTime~~~~~" + tips + "= ", time,
                null);
    }

    /**
     * The package name goes unencoded into the id query value; a null name gives null.
     */
    public static Uri getStoreUri(String pkgName) {
        if (pkgName == null)
            return null;
        return Uri.parse(new StringBuilder().append("https://play.google.com/store/apps/details?id=")
                .append(pkgName).toString());
    }

    /**
     * Version name from this app's package info, or an empty string if the lookup fails.
     */
    public static String getVersionName() {
        final PackageManager manager = FastChargeApplication.appContext.getPackageManager();
        String versionName = "";
        try {
            final PackageInfo info = manager.getPackageInfo(
                    FastChargeApplication.appContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Version code of this app, or 0 if the lookup fails.
     */
    public static int getVersionCode() {
        final PackageManager manager = FastChargeApplication.appContext.getPackageManager();

        int versionCode = 0;
        try {
            final PackageInfo info = manager.getPackageInfo(
                    FastChargeApplication.appContext.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Adds one to a network's counter and returns the new value, e.g. a stored 4 becomes 5. Only
     * "facebook" (key ad_show_count) and "admob" (key ad_show_count_1) are counted. Any other name
     * stores nothing and returns 0, and a null name throws.
     */
    public static int incrementAdShowCount(String name) {
        int value = 0;
        if (name.equals("facebook")) {
            value = ((Integer) getPreference(FastChargeApplication.appContext, "config",
                    "ad_show_count", Integer.class, Integer.valueOf(0)))
                            .intValue()
                    + 1;
            setPreference(FastChargeApplication.appContext, "config", "ad_show_count",
                    value);
        } else if (name.equals("admob")) {
            value = ((Integer) getPreference(FastChargeApplication.appContext, "config",
                    "ad_show_count_1", Integer.class, Integer.valueOf(0)))
                            .intValue()
                    + 1;
            setPreference(FastChargeApplication.appContext, "config", "ad_show_count_1",
                    value);
        }
        return value;

    }

    /**
     * Uses the same name-to-key mapping as incrementAdShowCount; unknown names and missing keys
     * give 0.
     */
    public static int getAdShowCount(String name) {
        int value = 0;
        if (name.equals("facebook")) {
            value = ((Integer) getPreference(FastChargeApplication.appContext, "config",
                    "ad_show_count", Integer.class, Integer.valueOf(0)))
                            .intValue();
        } else if (name.equals("admob")) {
            value = ((Integer) getPreference(FastChargeApplication.appContext, "config",
                    "ad_show_count_1", Integer.class, Integer.valueOf(0)))
                            .intValue();
        }
        return value;

    }

    /**
     * Package name from this app's package info, or an empty string if the lookup fails.
     */
    public static String getPackageName() {
        final PackageManager manager = FastChargeApplication.appContext.getPackageManager();
        String name = "";
        try {
            final PackageInfo info = manager.getPackageInfo(
                    FastChargeApplication.appContext.getPackageName(), 0);
            name = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Reads UMENG_CHANNEL from the manifest meta-data. Returns an empty string if the package
     * lookup fails, and null if the meta-data has no such key.
     */
    public static String getChannelName() {
        PackageManager packageManager = FastChargeApplication.appContext.getPackageManager();
        ApplicationInfo applicationInfo;
        String channel = "";
        try {
            applicationInfo = packageManager.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channel;
    }

    /**
     * Sets both ad counters back to 0, with one commit each.
     */
    public static void resetAdShowCounts() {
        setPreference(FastChargeApplication.appContext, "config", "ad_show_count", Integer.valueOf(0));
        setPreference(FastChargeApplication.appContext, "config", "ad_show_count_1", Integer.valueOf(0));
    }
}
