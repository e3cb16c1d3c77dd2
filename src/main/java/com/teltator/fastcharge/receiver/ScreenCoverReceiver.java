/*
 * Handles the screen and flip-cover broadcasts registered by ScreenCallMonitor. Screen events
 * update the monitor's screenOn flag. When the screen turns on while smart mode is on, no call is
 * active and the boost_charging preference is set, FastChargeActivity is scheduled to open two
 * seconds later. Cover events from four vendor-specific actions update coverOpen and, when the
 * cover is closed, broadcast the action that ends quick charging.
 */
package com.teltator.fastcharge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.teltator.fastcharge.activity.FastChargeApplication;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;

class ScreenCoverReceiver extends BroadcastReceiver {
    final ScreenCallMonitor monitor;

    /**
     * Only the second monitor argument is kept.
     */
    ScreenCoverReceiver(ScreenCallMonitor screenCallMonitor1, ScreenCallMonitor screenCallMonitor2) {
        this.monitor = screenCallMonitor2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        FastChargeApplication fastChargeApplication = (FastChargeApplication) this.monitor.service.getApplication();
        boolean booleanValue;
        if ("android.intent.action.SCREEN_ON".equals(action)) {
            DebugLog.logMessage("android.intent.action.SCREEN_ON");
            this.monitor.screenOn = true;
            // The preference defaults to false, so boosting stays off until a value has been
            // stored.
            booleanValue = ((Boolean) AppHelper.getPreference(context, "config", "boost_charging", Boolean.class, Boolean.valueOf(false))).booleanValue();
            if (this.monitor.service.isSmartModeOn() && !this.monitor.isInCall() && booleanValue) {
                DebugLog.logMessage("android.intent.action.SCREEN_OFF-IF");
                // A receiver registered without a handler gets onReceive on the main thread, so
                // this Handler posts to the main looper; the 2000 ms delay counts from this
                // broadcast.
                new Handler().postDelayed(new StartActivityTask(this, context), 2000);
            }
        } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
            DebugLog.logMessage("android.intent.action.SCREEN_OFF");
            this.monitor.screenOn = false;
        } else if (action.equals("com.samsung.cover.OPEN")) {
            // A missing coverOpen extra reads as false and so counts as closed, which ends quick
            // charging.
            this.monitor.coverOpen = intent.getBooleanExtra("coverOpen", false);
            if (!this.monitor.coverOpen) {
                this.monitor.service.sendBroadcast(new Intent("com.bat.battery.action_finish_quick_charging"));
            }
        } else if (action.equals("com.samsung.ssrm.COVER_OPEN")) {
            this.monitor.coverOpen = intent.getBooleanExtra("coverOpen", false);
            if (!this.monitor.coverOpen) {
                this.monitor.service.sendBroadcast(new Intent("com.bat.battery.action_finish_quick_charging"));
            }
        } else if (action.equals("com.huawei.android.cover.STATE")) {
            this.monitor.coverOpen = intent.getBooleanExtra("coverOpen", false);
            if (!this.monitor.coverOpen) {
                this.monitor.service.sendBroadcast(new Intent("com.bat.battery.action_finish_quick_charging"));
            }
        } else if (action.equals("com.lge.android.intent.action.ACCESSORY_COVER_EVENT")) {
            // This action reports an integer state instead: 0 means open, and any other value
            // means closed.
            this.monitor.coverOpen = intent.getIntExtra("com.lge.intent.extra.ACCESSORY_COVER_STATE", 0) == 0;
            if (!this.monitor.coverOpen) {
                this.monitor.service.sendBroadcast(new Intent("com.bat.battery.action_finish_quick_charging"));
            }
        }
    }
}
