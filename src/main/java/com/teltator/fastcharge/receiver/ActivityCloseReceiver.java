/*
 * Closes whichever of two activities this receiver was built with as soon as it gets any
 * broadcast. Each constructor sets only one of the two fields, so only one branch runs. The
 * charging screen first has its fragment drop its receiver, and the other screen drops its screen
 * receiver, before each is finished.
 */
package com.teltator.fastcharge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltator.fastcharge.activity.FastChargeActivity;
import com.teltator.fastcharge.activity.FastChargingActivity;

/**
 * activity 关闭接收器
 *
 **/
public class ActivityCloseReceiver extends BroadcastReceiver {
	private FastChargeActivity activity;
	private FastChargingActivity chargingActivity;

	public ActivityCloseReceiver(FastChargeActivity activity) {
		this.activity = activity;

	}

	public ActivityCloseReceiver(FastChargingActivity activity) {
		this.chargingActivity = activity;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (chargingActivity != null) {
			chargingActivity.boostFragment.unregisterReceiverSafely();
			chargingActivity.finish();
		}
		if (activity != null) {
			activity.unregisterScreenReceiver();
			activity.finish();
		}

	}
}
