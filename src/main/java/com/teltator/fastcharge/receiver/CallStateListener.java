/*
 * Tracks phone call state for ScreenCallMonitor, keeping its inCall flag current.
 * ScreenCoverReceiver checks that flag before opening the charging screen, and a ringing call also
 * ends quick charging by broadcast.
 */
package com.teltator.fastcharge.receiver;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final ScreenCallMonitor monitor;

    /**
     * Only the second argument is stored; ScreenCallMonitor passes itself for both.
     */
    CallStateListener(ScreenCallMonitor ignored, ScreenCallMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
        case TelephonyManager.CALL_STATE_IDLE:
            this.monitor.inCall = false;
            return;
        // Only ringing also ends quick charging. Idle and off-hook just update inCall, and any
        // other state leaves it unchanged.
        case TelephonyManager.CALL_STATE_RINGING:
            this.monitor.inCall = true;
            this.monitor.service.sendBroadcast(new Intent("com.bat.battery.action_finish_quick_charging"));
            return;
        case TelephonyManager.CALL_STATE_OFFHOOK:
            this.monitor.inCall = true;
            return;
        default:
            return;
        }
    }
}
