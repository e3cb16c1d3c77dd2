/*
 * Turns battery-changed broadcasts into a percentage and reports each change in it to the shared
 * SmartModeManager, saying whether the level rose or fell. The manager's lastLevel field holds the
 * previous reading between broadcasts.
 */
package com.teltator.fastcharge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 电池电量变化接收器
 *
 **/
public class BatteryLevelReceiver extends BroadcastReceiver {

	final SmartModeManager manager;

	public BatteryLevelReceiver(SmartModeManager manager) {
		this.manager = manager;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		switch (action) {
		case Intent.ACTION_BATTERY_CHANGED:
			int level = intent.getIntExtra("level", 100);
			int scale = intent.getIntExtra("scale", 0);
			// Percentage from level and scale, e.g. level 45 of scale 50 gives 100 * 45 / 50 = 90.
			int batteryLevel = 100 * level / scale;
			// A lastLevel of -1 means no reading yet, so the first broadcast only stores a
			// baseline; an unchanged percentage is also only stored. The manager hears only real
			// moves, and a rise is reported as charging.
			if (manager.lastLevel == -1 || manager.lastLevel == batteryLevel) {
				manager.lastLevel = batteryLevel;
				return;
			} else {
				if (manager.lastLevel > batteryLevel) {
					manager.onBatteryLevelChanged(batteryLevel, false);
				} else {
					manager.onBatteryLevelChanged(batteryLevel, true);
				}
				manager.lastLevel = batteryLevel;
			}
			break;
		}
	}
}
