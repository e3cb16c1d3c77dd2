/*
 * Classifies installed packages: isSystemApp checks install flags first and only then the platform
 * signature, while isLauncherApp scans every activity that can serve as a home screen.
 */
package com.teltator.fastcharge.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * Package checks for the optimiser's scan.
 */
public class PackageUtil {

    /**
     * True for an app installed with the system, or one signed with the platform key.
     */
    public static boolean isSystemApp(PackageManager pm, PackageInfo info) {
        int flags = info.applicationInfo.flags;
        // Either flag is enough; FLAG_UPDATED_SYSTEM_APP marks a system app that has since been
        // updated.
        if ((flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
            return true;
        }
        // Compares signing certificates with the framework package "android"; an unknown package
        // is not a match, so false.
        return pm.checkSignatures("android", info.packageName) == PackageManager.SIGNATURE_MATCH;
    }

    /**
     * True for a home screen app.
     */
    public static boolean isLauncherApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Flags 0 lists all home activities, not only the default one; an empty list or a null
        // name gives false.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
