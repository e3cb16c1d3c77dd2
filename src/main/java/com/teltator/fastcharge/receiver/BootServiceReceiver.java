/*
 * Starts PowerFastChargeService for any broadcast it receives. Before the start, it logs the
 * action and stores 2 in FastChargeApplication.serviceStartSource.
 */
package com.teltator.fastcharge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltator.fastcharge.activity.FastChargeApplication;
import com.teltator.fastcharge.service.PowerFastChargeService;
import com.teltator.fastcharge.util.DebugLog;

/**
 * 启动service
 *
 **/
public class BootServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.logMessage("BootServiceReceiver-onReceive" + intent.getAction());
        Intent mIntent = new Intent(context, PowerFastChargeService.class);
        FastChargeApplication.serviceStartSource = 2;
        context.startService(mIntent);
    }
}
