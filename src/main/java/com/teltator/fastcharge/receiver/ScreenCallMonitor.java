/*
 * Process-wide singleton that watches screen on/off, flip-cover broadcasts and phone call state on
 * behalf of PowerFastChargeService. ScreenCoverReceiver and CallStateListener write its
 * package-private flags and reach the service through it. release undoes both registrations and
 * clears the singleton, so the next getInstance builds a fresh one.
 */
package com.teltator.fastcharge.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.teltator.fastcharge.service.PowerFastChargeService;

public class ScreenCallMonitor {
    boolean coverOpen = true;
    boolean inCall = false;
    /**
     * Field initializers run before the constructor body, so both listeners exist when the
     * constructor registers them.
     */
    PhoneStateListener phoneListener = new CallStateListener(this, this);
    private final BroadcastReceiver screenReceiver = new ScreenCoverReceiver(this, this);
    PowerFastChargeService service;
    boolean screenOn = true;
    private TelephonyManager telephonyManager;
    private static ScreenCallMonitor instance = null;

    /**
     * Once an instance exists, the service argument is ignored until release clears it.
     */
    public static ScreenCallMonitor getInstance(PowerFastChargeService service) {
        if (instance != null) {
            return instance;
        }
        instance = new ScreenCallMonitor(service);
        return instance;
    }

    private ScreenCallMonitor(PowerFastChargeService powerFastChargeService) {
        this.service = powerFastChargeService;
        this.coverOpen = true;
        this.inCall = false;
        this.screenOn = true;
        IntentFilter intenFilter = new IntentFilter();
        intenFilter.addAction("android.intent.action.SCREEN_ON");
        intenFilter.addAction("android.intent.action.SCREEN_OFF");
        intenFilter.addAction("com.samsung.cover.OPEN");
        intenFilter.addAction("com.samsung.ssrm.COVER_OPEN");
        intenFilter.addAction("com.huawei.android.cover.STATE");
        intenFilter.addAction("com.lge.android.intent.action.ACCESSORY_COVER_EVENT");
        intenFilter.setPriority(Integer.MAX_VALUE);
        this.service.registerReceiver(this.screenReceiver, intenFilter);
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        this.telephonyManager = (TelephonyManager) this.service.getSystemService("phone");
        this.telephonyManager.listen(this.phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public boolean isInCall() {
        return this.inCall;
    }

    public void release() {
        instance = null;
        // LISTEN_NONE stops call-state callbacks; unregistering a receiver that is not registered
        // throws, which is logged and ignored.
        this.telephonyManager.listen(this.phoneListener, PhoneStateListener.LISTEN_NONE);
        try {
            this.service.unregisterReceiver(this.screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
