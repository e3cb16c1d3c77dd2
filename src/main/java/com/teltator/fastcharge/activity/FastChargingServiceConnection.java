/*
 * Tracks FastChargingActivity's serviceBinder for a bound service: it is set from the binder
 * through ServiceBinderHelper.asInterface on connect and cleared to null on disconnect, so users
 * must check it for null.
 */
package com.teltator.fastcharge.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.teltator.fastcharge.service.ServiceBinderHelper;

class FastChargingServiceConnection implements ServiceConnection {

    /**
     * Receives the constructor's second argument, the activity whose serviceBinder is updated.
     */
    final FastChargingActivity outerActivity;
    final FastChargingActivity activity;


    FastChargingServiceConnection(FastChargingActivity ctx,
                                  FastChargingActivity target) {
        activity = ctx;
        outerActivity = target;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.outerActivity.serviceBinder = ServiceBinderHelper.asInterface(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.outerActivity.serviceBinder = null;
    }
}
