/*
 * Refreshes MainActivity's battery dashboard on each battery-change broadcast. It sets the
 * plug-type status, the time label and an hours/minutes estimate, to full while charging or to
 * empty otherwise. It also sets the level, temperature, voltage and remaining mAh, and drives the
 * wave view's progress and animation. At 100% the minutes field can show the stored trickle
 * minutes, or the time layout is swapped for the full-charge text. Finally it starts ad loading
 * when the refresh interval has passed, the activity is resumed and no load is in progress.
 */
package com.teltator.fastcharge.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.BatteryTimeUtils;
import com.teltator.fastcharge.util.BatteryUtils;
import com.teltator.fastcharge.util.DebugLog;

class MainBatteryReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainBatteryReceiver(MainActivity ctx) {
		activity = ctx;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
			DebugLog.logMessage("MainActivity-onReceive");

			int status = intent.getIntExtra("status", 0);
			int level = intent.getIntExtra("level", 0);
			int scale = intent.getIntExtra("scale", 0);
			int plugType = intent.getIntExtra("plugged", 0);
			int voltage = intent.getIntExtra("voltage", 0);
			int temperature = intent.getIntExtra("temperature", 0);

			// [0] hours, [1] minutes
			long[] estimatedTime = new long[2];

			// While charging, the estimate is (100 − level) × the per-percent charge rate, using
			// the AC rate for AC and the other rate for USB or wireless; other plug types keep the
			// zero estimate.
			if (status == BatteryManager.BATTERY_STATUS_CHARGING
					|| status == BatteryManager.BATTERY_STATUS_FULL) {

				this.activity.batteryStatusText.setVisibility(View.VISIBLE);
				this.activity.batteryStatusText.setText(
						BatteryUtils.getPlugTypeText(plugType, context));

				this.activity.batteryTimeLabel.setText(
						this.activity.getString(R.string.notification_content_charging));
				if (plugType == BatteryManager.BATTERY_PLUGGED_AC) {
					estimatedTime = BatteryTimeUtils.toHourMinute(
							(((100 - level) * BatteryUtils.getChargeTimePerPercent(true))));
				} else if (plugType == BatteryManager.BATTERY_PLUGGED_USB
						|| plugType == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
					estimatedTime = BatteryTimeUtils.toHourMinute(
							(((100 - level) * BatteryUtils.getChargeTimePerPercent(false))));
				}

				if (!this.activity.waveView.isAnimating()) {
					this.activity.waveView.startAnimation();
				}
			} else {

				this.activity.batteryStatusText.setVisibility(View.GONE);

				this.activity.batteryTimeLabel.setText(
						this.activity.getString(R.string.notification_content_time));
				// Not charging: the estimate is the level times the per-percent discharge rate.
				estimatedTime = BatteryTimeUtils.toHourMinute(
						(level * BatteryUtils.getDischargeTimePerPercent(FastChargeApplication.instance)));
				if (this.activity.waveView.isAnimating()) {
					this.activity.waveView.stopAnimation();
				}
			}

			this.activity.batteryInfoLayout.setVisibility(View.VISIBLE);
			this.activity.batteryFullText.setVisibility(View.GONE);
			// Hours are padded to two digits: 0 gives "00", 7 gives "07" and 12 gives "12".
			if (estimatedTime[0] == 0) {
				this.activity.batteryHourText.setText("00");
			} else if (estimatedTime[0] < 10) {
				this.activity.batteryHourText.setText(
						"0" + estimatedTime[0]);
			} else {
				this.activity.batteryHourText.setText(
						estimatedTime[0] + "");
			}

			// Minutes of 10 or more are shown as is; single-digit minutes go through the
			// full-level checks below.
			if (estimatedTime[1] >= 10) {
				this.activity.batteryMinuteText.setText(
						estimatedTime[1] + "");
			} else {
				String str = "";
				// At full level with the trickle pending, the minutes field shows the trickle
				// minutes instead: default 15, 1 to 9 padded ("5" becomes "05"), a negative value
				// replaced by 15, and 0 or 10 and up shown as is.
				if (level == 100) {
					boolean trickleFinished = (Boolean) AppHelper.getPreference(context,
							"config", "trickle_is_finish",
							Boolean.class, false);

					if (!trickleFinished) {
						int trickleMinutes = (Integer) AppHelper.getPreference(context,
								"config", "trickle_TIME",
								Integer.class, 15);
						if (trickleMinutes < 10 && trickleMinutes > 0) {
							str = "0" + trickleMinutes;
						} else {
							if (trickleMinutes < 0) {
								trickleMinutes = 15;
							}
							str = trickleMinutes + "";
						}
						this.activity.batteryMinuteText.setText(str);

					} else {
						// The trickle has finished while plugged in, so the time layout is swapped
						// for batteryFullText.
						if (plugType == BatteryManager.BATTERY_PLUGGED_AC ||
								plugType == BatteryManager.BATTERY_PLUGGED_USB ||
								plugType == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
							this.activity.batteryInfoLayout.setVisibility(View.GONE);
							this.activity.batteryFullText.setVisibility(View.VISIBLE);

						} else {
							this.activity.batteryInfoLayout.setVisibility(View.VISIBLE);
							this.activity.batteryFullText.setVisibility(View.GONE);
							if (estimatedTime[1] >= 10) {
								str = estimatedTime[1] + "";
							} else {
								str = "0" + estimatedTime[1];
							}
							this.activity.batteryMinuteText.setText(str);

						}

						if (this.activity.waveView.isAnimating()) {
							this.activity.waveView.stopAnimation();
						}

					}

				} else {
					// Below full, single-digit minutes are padded: 5 gives "05".
					str = ("0" + estimatedTime[1]);

					this.activity.batteryMinuteText.setText(str);
				}


			}

			this.activity.batteryLevelText.setText(level + "");
			// Temperature and voltage are formatted by BatteryUtils and given °C and V suffixes.
			this.activity.batteryTemperatureText.setText(BatteryUtils.formatTemperature(temperature) + "°C");
			this.activity.batteryVoltageText.setText(BatteryUtils.formatVoltage(voltage) + "V");
			// Remaining charge is capacity × level / scale, in integer arithmetic: 3000 × 57 / 100
			// gives 1710 mAh.
			int capacity = (this.activity.batteryCapacity * level) / scale;
			this.activity.batteryCapacityText.setText(capacity + "mAh");
			this.activity.waveView.setProgressValue(level);

			this.activity.currentTime = System.currentTimeMillis();

			// Ads refresh only when the time since lastAdRefreshTime reaches adRefreshInterval,
			// the activity is resumed and no load is running; the timestamp is updated first, so
			// the next broadcasts wait a full interval.
			if (this.activity.currentTime -
					this.activity.lastAdRefreshTime >=
					this.activity.adRefreshInterval && activity.resumed && !activity.adLoading) {
				this.activity.lastAdRefreshTime = this.activity.currentTime;
				DebugLog.logMessage("MainActivity-startRequestTime="+this.activity.lastAdRefreshTime);
				this.activity.startAdLoading();
			}
		}
	}
}
