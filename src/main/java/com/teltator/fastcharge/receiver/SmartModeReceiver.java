/*
 * Turns smart-mode and init broadcasts into calls on SmartModeManager, checking its active flag so
 * that repeated on or off broadcasts do not start or stop monitoring twice.
 */
package com.teltator.fastcharge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmartModeReceiver extends BroadcastReceiver {
    final SmartModeManager monitor;

    public SmartModeReceiver(SmartModeManager smartModeManager) {
        this.monitor = smartModeManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("broadcast_smart_mode_on")) {
            if (!this.monitor.active) {
                // Only a start from the inactive state resets lastLevel; the init path below
                // leaves it as is.
                this.monitor.lastLevel = -1;
                this.monitor.startMonitoring();
            }
        } else if (action.equals("broadcast_smart_mode_off")) {
            if (this.monitor.active) {
                this.monitor.stopMonitoring();
            }
        } else if (action.equals("schedule_power_init")) {
            // The init action starts without checking active, and a failure falls back to
            // scheduleInitAlarm.
            try {
                this.monitor.startMonitoring();
            } catch (Exception e) {
                this.monitor.scheduleInitAlarm();
            }
        }
    }
}
