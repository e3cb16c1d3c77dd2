package com.teltator.fastcharge.receiver;

import android.content.Intent;
import android.telephony.PhoneStateListener;

/**
 * Keeps ScreenCallMonitor.inCall in step with the phone call state.
 */
class CallStateListener extends PhoneStateListener {
    final ScreenCallMonitor monitor;

    /**
     * Only the second argument is kept.
     */
    CallStateListener(ScreenCallMonitor screenCallMonitor, ScreenCallMonitor screenCallMonitor1) {
        this.monitor = screenCallMonitor1;
    }

    @Override
    public void onCallStateChanged(int i, String s) {
        switch (i) {
        case 0:
            this.monitor.inCall = false;
            return;
        // Only state 1 also ends quick charging. States 0 and 2 just update inCall, and any other
        // state leaves it unchanged.
        case 1:
            this.monitor.inCall = true;
            this.monitor.service.sendBroadcast(new Intent("com.bat.battery.action_finish_quick_charging"));
            return;
        case 2:
            this.monitor.inCall = true;
            return;
        default:
            return;
        }
    }
}
