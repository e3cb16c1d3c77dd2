/*
 * Device and connectivity queries that use the application context held by FastChargeApplication.
 * isNetworkReady first asks AppHelper.hasPermission for both the network-state and wifi-state
 * permissions, and queries the connectivity service only after both checks pass.
 */
package com.teltator.fastcharge.util;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.teltator.fastcharge.activity.FastChargeApplication;

public class DeviceUtils {

    private static final String TAG = DeviceUtils.class.getSimpleName();

    public static int getSdkVersion() {
        int sdkVersion = 0;
        try {
            // Returns the platform API level of the running device.
            sdkVersion = Build.VERSION.SDK_INT;
        } catch (NumberFormatException numberformatexception) {
            numberformatexception.printStackTrace();
        }
        return sdkVersion;
    }

    /**
     * Reads the secure Android ID; the empty string remains only if the lookup throws.
     */
    public static String getAndroidId() {
        String tmDevice = "";
        try {
            tmDevice = Settings.Secure.getString(FastChargeApplication.appContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception exception) {
        }

        return tmDevice;
    }

    /**
     * use net data or wifi data
     */
    public static boolean isNetworkReady() {
        // Without both permissions this returns false and never reaches the connectivity service.
        if (AppHelper.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            if (AppHelper.hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
                try {
                    ConnectivityManager connectivity = (ConnectivityManager) FastChargeApplication.appContext
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivity != null) {
                        NetworkInfo info = connectivity.getActiveNetworkInfo();
                        // Any active network counts as ready, without checking whether it is
                        // available or connected, unlike AppHelper.isNetworkAvailable.
                        if (info != null) {
                            return true;
                        } else
                            return false;
                    } else
                        return false;
                } catch (Exception exception) {
                    // An exception from the connectivity service falls through to false.
                    exception.printStackTrace();
                }
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

}
