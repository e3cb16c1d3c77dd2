/*
 * Static helpers in two groups. The estimate methods turn a battery capacity, read from the hidden
 * PowerProfile class or a 3000 mAh fallback, into times per percent and a remaining time; the
 * minute variants divide the millisecond values by 60000. The rest read and switch system settings
 * and radios through Settings.System, WifiManager, BluetoothAdapter, ContentResolver and
 * AudioManager, using reflection for mobile data. Settings missing on the device read as 0, and
 * writing system settings needs the WRITE_SETTINGS permission.
 */
package com.teltator.fastcharge.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.teltator.fastcharge.R;

import java.util.Locale;

/**
 * Battery estimates and the system settings the screens show and switch. Times per percent are
 * in milliseconds, except in the methods named in minutes.
 */
public class BatteryUtils {

    /** Design capacity used when the platform's power profile gives none. */
    private static final double DEFAULT_CAPACITY_MAH = 3000;
    /** Average current drawn in use: a 3000 mAh battery lasts 6 min per percent. */
    private static final double AVERAGE_CURRENT_MA = 300;
    /**
     * One percent per minute on AC, so a charge from 0 to 100 % takes 100 min.
     */
    private static final long AC_CHARGE_MS_PER_PERCENT = 60000L;
    /**
     * Twice the AC time, so a charge from empty takes 200 min.
     */
    private static final long OTHER_CHARGE_MS_PER_PERCENT = 120000L;

    /**
     * Design capacity in mAh from com.android.internal.os.PowerProfile.
     */
    public static double getBatteryCapacity(Context context) {
        try {
            // Loaded by name through reflection because the class is not in the public SDK.
            Class<?> profileClass = Class.forName("com.android.internal.os.PowerProfile");
            Object profile = profileClass.getConstructor(Context.class).newInstance(context);
            // The cast expects a Double; any failure along the way, including a class or method
            // missing on this device, lands in the catch.
            double capacity = (Double) profileClass.getMethod("getAveragePower", String.class)
                    .invoke(profile, "battery.capacity");
            // A capacity of zero or less is treated as unknown and falls through to the default.
            if (capacity > 0) {
                return capacity;
            }
        } catch (Throwable t) {
        }
        return DEFAULT_CAPACITY_MAH;
    }

    /**
     * Charge time of one percent: 60000 ms on AC, 120000 ms on USB or wireless.
     */
    public static long getChargeTimePerPercent(boolean ac) {
        return ac ? AC_CHARGE_MS_PER_PERCENT : OTHER_CHARGE_MS_PER_PERCENT;
    }

    public static long getMinutesPerPercent(boolean ac) {
        // Whole minutes: 1 on AC, 2 otherwise.
        return getChargeTimePerPercent(ac) / 60000L;
    }

    /**
     * Use time of one percent: one percent of the capacity at the average current, e.g. 360000
     * ms for 3000 mAh.
     */
    public static long getDischargeTimePerPercent(Context context) {
        // 36000 is 3600000 ms per hour divided by 100 percent, so 3000 * 36000 / 300 = 360000 ms;
        // the cast truncates any fraction.
        return (long) (getBatteryCapacity(context) * 36000 / AVERAGE_CURRENT_MA);
    }

    public static long getUsageMinutesPerPercent(Context context) {
        // Truncated: 360000 ms gives 6, and 4000 mAh (480000 ms) gives 8.
        return getDischargeTimePerPercent(context) / 60000L;
    }

    /**
     * Use time left in ms at the given level, e.g. 18000000 at 50 % with 360000 ms per percent.
     */
    public static long getRemainingTime(Context context, int level, int currentMah, double voltage) {
        // Linear in the level: 0 gives 0, and 100 gives 100 times the per-percent time.
        return level * getDischargeTimePerPercent(context);
    }

    public static String getPlugTypeText(int plugged, Context context) {
        // Takes BatteryManager.BATTERY_PLUGGED_* values; anything else, including 0 for unplugged,
        // gives an empty string.
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return context.getString(R.string.battery_plugged_ac);
            case BatteryManager.BATTERY_PLUGGED_USB:
                return context.getString(R.string.battery_plugged_usb);
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return context.getString(R.string.battery_plugged_wireless);
            default:
                return "";
        }
    }

    /**
     * Tenths of a degree to degrees: 325 gives "32.5".
     */
    public static String formatTemperature(int tenths) {
        // Locale.US keeps a dot as the decimal point in every device language; -5 gives "-0.5".
        return String.format(Locale.US, "%.1f", tenths / 10.0);
    }

    /**
     * Millivolts, centivolts or volts to volts: 4150 and 415 give "4.15", 4 gives "4.00".
     */
    public static String formatVoltage(int voltage) {
        // Read the nested ternary as: under 10 is already volts, 10 to 999 is divided by 100, and
        // 1000 and up is divided by 1000.
        double volts = voltage < 1000 ? voltage < 10 ? voltage : voltage / 100.0 : voltage / 1000.0;
        return String.format(Locale.US, "%.2f", volts);
    }

    private static int getSystemInt(Context context, String name) {
        // A setting missing on the device reads as 0.
        return Settings.System.getInt(context.getContentResolver(), name, 0);
    }

    private static void putSystemInt(Context context, String name, int value) {
        // Writing system settings needs the WRITE_SETTINGS permission granted to the app.
        Settings.System.putInt(context.getContentResolver(), name, value);
    }

    /** Screen brightness, 0 to 255. */
    public static int getBrightness(Context context) {
        return getSystemInt(context, Settings.System.SCREEN_BRIGHTNESS);
    }

    public static void setBrightness(Context context, int brightness) {
        // Expects 0 to 255, the same range getBrightness reads.
        putSystemInt(context, Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    public static boolean isAutoBrightness(Context context) {
        return getSystemInt(context, Settings.System.SCREEN_BRIGHTNESS_MODE)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static void setBrightnessAuto(Context context) {
        // Only the mode changes; the stored brightness level stays for manual mode.
        putSystemInt(context, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public static void setBrightnessManual(Context context) {
        putSystemInt(context, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * Shows the brightness now set on the activity's window at once.
     */
    public static void refreshSettings(Context context) {
        if (context instanceof Activity) {
            // The attributes are changed in place and then set back, which makes the window apply
            // them.
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            // Automatic mode hands control back to the system; manual mode maps 0..255 onto 0..1,
            // so 128 gives about 0.5.
            params.screenBrightness = isAutoBrightness(context)
                    ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                    : getBrightness(context) / 255f;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /** Screen-off timeout in ms. */
    public static int getScreenTimeout(Context context) {
        // A missing value reads as 0.
        return getSystemInt(context, Settings.System.SCREEN_OFF_TIMEOUT);
    }

    public static void setScreenTimeout(Context context, int millis) {
        // In milliseconds, e.g. 30000 for 30 s.
        putSystemInt(context, Settings.System.SCREEN_OFF_TIMEOUT, millis);
    }

    /** 1 when touch feedback is on. */
    public static int getHapticFeedback(Context context) {
        return getSystemInt(context, Settings.System.HAPTIC_FEEDBACK_ENABLED);
    }

    private static WifiManager getWifiManager(Context context) {
        // Fetched from the application context, whichever context is passed in.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** WifiManager.WIFI_STATE_*: 3 enabled, 2 enabling, 1 disabled. */
    public static int getWifiState(Context context) {
        return getWifiManager(context).getWifiState();
    }

    public static void setWifiEnabled(Context context, boolean enabled) {
        getWifiManager(context).setWifiEnabled(enabled);
    }

    /**
     * Reads ConnectivityManager.getMobileDataEnabled, called with args; false when it cannot be
     * read.
     */
    public static boolean isMobileDataEnabled(Context context, Object[] args) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Method.invoke needs args to match the method's empty parameter list, so pass null or
            // an empty array; any failure, including the method being absent, gives false.
            return (Boolean) ConnectivityManager.class.getMethod("getMobileDataEnabled").invoke(cm, args);
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Returns whether the platform took the change.
     */
    public static boolean setMobileDataEnabled(Context context, boolean enabled) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A hidden method called through reflection; a missing method or a refused call lands
            // in the catch and gives false.
            ConnectivityManager.class.getMethod("setMobileDataEnabled", boolean.class).invoke(cm, enabled);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isBluetoothEnabled() {
        // null on devices without Bluetooth, which then reads as off.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static void setBluetoothEnabled(boolean enabled) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the request is ignored; enable and disable only start the change,
        // which completes later.
        if (adapter != null) {
            if (enabled) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        }
    }

    public static boolean isAutoSyncEnabled() {
        // The master switch for automatic sync across all accounts.
        return ContentResolver.getMasterSyncAutomatically();
    }

    public static void setAutoSync(boolean enabled) {
        ContentResolver.setMasterSyncAutomatically(enabled);
    }

    private static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static boolean isRingerOn(Context context) {
        // Vibrate and silent modes both count as off.
        return getAudioManager(context).getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Ring on gives the normal ringer mode; ring off gives vibrate or silent as vibrate says.
     */
    public static void setRinger(Context context, boolean ring, boolean vibrate) {
        // E.g. ring false with vibrate true gives RINGER_MODE_VIBRATE; when ring is true, vibrate
        // is not checked.
        getAudioManager(context).setRingerMode(ring ? AudioManager.RINGER_MODE_NORMAL
                : vibrate ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * Vibrate mode, or the normal mode with vibrate when ringing.
     */
    public static boolean isVibrateOn(Context context) {
        int mode = getAudioManager(context).getRingerMode();
        // Normal mode without vibrate-when-ringing counts as off, and so does silent mode.
        return mode == AudioManager.RINGER_MODE_VIBRATE || (mode == AudioManager.RINGER_MODE_NORMAL
                && getSystemInt(context, Settings.System.VIBRATE_WHEN_RINGING) == 1);
    }

    /**
     * With the ringer off (silent) this picks vibrate or silent mode; with it on, it sets
     * vibrate when ringing.
     */
    public static void setVibrate(Context context, boolean vibrate, boolean silent) {
        // E.g. (true, true) sets vibrate mode and (false, true) sets silent mode, while silent
        // false leaves the ringer mode as it is.
        if (silent) {
            setRinger(context, false, vibrate);
        } else {
            putSystemInt(context, Settings.System.VIBRATE_WHEN_RINGING, vibrate ? 1 : 0);
        }
    }

    public static boolean isAutoRotate(Context context) {
        // Any value other than 1 counts as off.
        return getSystemInt(context, Settings.System.ACCELEROMETER_ROTATION) == 1;
    }

    /** 1 turns auto-rotate on, 0 off. */
    public static void setAutoRotate(Context context, int value) {
        putSystemInt(context, Settings.System.ACCELEROMETER_ROTATION, value);
    }

    public static boolean isAirplaneModeOn(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String name = Settings.System.AIRPLANE_MODE_ON;
        // From API 17 the value is read from Settings.Global, and before that from
        // Settings.System; any nonzero value means on.
        return (Build.VERSION.SDK_INT >= 17 ? Settings.Global.getInt(resolver, name, 0)
                : Settings.System.getInt(resolver, name, 0)) != 0;
    }

    /** Apps cannot switch airplane mode, so this opens its settings screen. */
    public static void openAirplaneModeSettings(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so pass an activity as the context.
        context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network location on its own reads as off.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Apps cannot switch GPS, so this opens the location settings screen. */
    public static void openLocationSettings(Context context) {
        // As with airplane mode, pass an activity as the context.
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
