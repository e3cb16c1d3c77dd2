/*
 * Touch listener bound to a FastChargeActivity that never consumes touches: onTouch returns false
 * for every action, so the view's normal press and click handling still runs.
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

/**
 * Receiver that handles battery status changes and updates the UI accordingly.
 */
class BatteryStatusReceiver extends BroadcastReceiver {
    /**
     * Activity whose views, timing fields and ad state every branch of onReceive reads and writes.
     */
    final FastChargeActivity activity;

    BatteryStatusReceiver(FastChargeActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            DebugLog.logMessage("++++++++++FastChargeActivity++++onReceive++");
            // Missing extras read as 0. A status of 0 matches neither charging nor full, so it
            // takes the not-charging branch.
            int batteryStatus = intent.getIntExtra("status", 0);
            int batteryLevel = intent.getIntExtra("level", 0);
            int pluggedType = intent.getIntExtra("plugged", 0);

            activity.chargeStatusText.setText("" + batteryLevel + "%");
            // Below 20% the wave uses the level_mid color; 20% and above uses wave_normal.
            if (batteryLevel >= 20) {
                activity.waveLoadingView.setWaveColor(activity.getResources().getColor(R.color.wave_normal));
            } else {
                activity.waveLoadingView.setWaveColor(activity.getResources().getColor(R.color.level_mid));
            }
            activity.waveLoadingView.setProgressValue(batteryLevel);

            // [0] = hours, [1] = minutes
            long[] timeData = new long[2];
            if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING ||
                    batteryStatus == BatteryManager.BATTERY_STATUS_FULL) {
                // Charging or full
                if (!activity.waveLoadingView.isAnimating()) {
                    activity.waveLoadingView.startAnimation();
                }
                activity.wallHintText.setVisibility(View.VISIBLE);
                activity.wallHintText.setText(BatteryUtils.getPlugTypeText(pluggedType, context));
                activity.chargeHintText.setText(R.string.quick_charge_title1);

                // Remaining charge time is the per-percent time times the percent still missing:
                // at 65% that is 35 times the AC or non-AC figure. For any other plug type
                // timeData stays {0, 0}.
                if (pluggedType == BatteryManager.BATTERY_PLUGGED_AC) {
                    // AC charger
                    timeData = BatteryTimeUtils.toHourMinute(BatteryUtils.getChargeTimePerPercent(true) * (100 - batteryLevel));
                } else if (pluggedType == BatteryManager.BATTERY_PLUGGED_USB ||
                        pluggedType == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                    // USB and wireless charger
                    timeData = BatteryTimeUtils.toHourMinute(BatteryUtils.getChargeTimePerPercent(false) * (100 - batteryLevel));
                }

                // Spark stage follows the level: 0 below 80, 1 from 80 to 99 and 2 at 100. At 2
                // the hint also switches to quick_charge_title3.
                if (batteryLevel < 80) {
                    activity.updateChargeSpark(0);
                    activity.chargeHintText.setText(R.string.quick_charge_title1);
                } else if (batteryLevel < 100) {
                    activity.updateChargeSpark(1);
                    activity.chargeHintText.setText(R.string.quick_charge_title1);
                } else {
                    activity.updateChargeSpark(2);
                    activity.chargeHintText.setText(R.string.quick_charge_title3);
                }
            } else {
                // Not charging
                if (activity.waveLoadingView.isAnimating()) {
                    activity.waveLoadingView.stopAnimation();
                }
                // Stage -1 turns the spark off. The discharge estimate scales the per-percent
                // figure by the level left, so 40% gives 40 times it.
                activity.updateChargeSpark(-1);
                activity.wallHintText.setVisibility(View.INVISIBLE);
                activity.chargeHintText.setText(R.string.quick_charge_title2);
                timeData = BatteryTimeUtils.toHourMinute(batteryLevel * BatteryUtils.getDischargeTimePerPercent(FastChargeApplication.instance));
            }
            activity.chargeInfoLayout.setVisibility(View.VISIBLE);
            activity.chargeSpeedText.setVisibility(View.GONE);
            // Zero hours hides both the hour text and the remaining label; the minutes are still
            // written below.
            if (timeData[0] == 0) {
                activity.chargeTimeText.setVisibility(View.GONE);
                activity.chargeRemainText.setVisibility(View.GONE);
            } else {
                // Hours below 10 get a leading zero, so 7 shows as 07 and 12 as 12.
                if (timeData[0] < 10) {
                    activity.chargeTimeText.setVisibility(View.VISIBLE);
                    activity.chargeRemainText.setVisibility(View.VISIBLE);
                    activity.chargeTimeText.setText("0" + timeData[0]);
                } else {
                    activity.chargeTimeText.setVisibility(View.VISIBLE);
                    activity.chargeRemainText.setVisibility(View.VISIBLE);
                    activity.chargeTimeText.setText(timeData[0] + "");
                }
            }

            // Minutes of 10 or more show as they are. Below 10 at 100% while charging, the stored
            // trickle countdown is shown until trickle_is_finish is set.
            if (timeData[1] >= 10) {
                activity.chargeUnitText.setText(timeData[1] + "");
            } else {
                // At 100% the minutes field is reused for the trickle countdown while the battery
                // is charging or full and trickle_is_finish is false in the config preferences.
                if (batteryLevel == 100) {
                    Boolean isFinished = (Boolean) AppHelper.getPreference(context, "config", "trickle_is_finish", Boolean.class, false);
                    if (!isFinished && (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING ||
                            batteryStatus == BatteryManager.BATTERY_STATUS_FULL)) {
                        // The countdown defaults to 15. Values 1 to 9 are padded, so 5 becomes 05;
                        // negatives show 15; 0 and values of 10 or more print as stored.
                        int countdown = (Integer) AppHelper.getPreference(context, "config", "trickle_TIME", Integer.class, 15);
                        if (countdown < 10 && countdown > 0) {
                            activity.chargeUnitText.setText("0" + countdown);
                        } else if (countdown < 0) {
                            activity.chargeUnitText.setText("15");
                        } else {
                            activity.chargeUnitText.setText(countdown + "");
                        }
                    } else {
                        // Trickle finished or not charging: with no recognised plug the minutes
                        // stay visible, zero-padded. With AC, USB or wireless the time block is
                        // replaced by the speed text. In both cases the spark and the wave
                        // animation stop.
                        if (pluggedType != BatteryManager.BATTERY_PLUGGED_AC &&
                                pluggedType != BatteryManager.BATTERY_PLUGGED_USB &&
                                pluggedType != BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                            activity.chargeInfoLayout.setVisibility(View.VISIBLE);
                            activity.chargeSpeedText.setVisibility(View.GONE);
                            if (timeData[1] >= 10) {
                                activity.chargeUnitText.setText(timeData[1] + "");
                            } else {
                                activity.chargeUnitText.setText("0" + timeData[1]);
                            }
                        } else {
                            activity.chargeInfoLayout.setVisibility(View.GONE);
                            activity.chargeSpeedText.setVisibility(View.VISIBLE);
                        }
                        activity.updateChargeSpark(-1);
                        if (activity.waveLoadingView.isAnimating()) {
                            activity.waveLoadingView.stopAnimation();
                        }
                    }
                } else {
                    // Below 100% a single-digit minute value is padded, so 4 shows as 04.
                    activity.chargeUnitText.setText("0" + timeData[1]);
                }
            }
            // Ad requests are throttled: one is made only when adRequestIntervalMs has passed
            // since the last one, the activity is resumed and no load is running. The timestamp is
            // stored before requestAd, so broadcasts inside the interval skip the request.
            activity.currentTime = System.currentTimeMillis();
            if (activity.currentTime - activity.lastAdRequestTime >= activity.adRequestIntervalMs && activity.isResumed && !activity.adLoading) {
                activity.lastAdRequestTime = activity.currentTime;
                DebugLog.logMessage("FastChargeActivity-startTime=" + activity.lastAdRequestTime);
                activity.requestAd();
            }
        } else if (action.equals("update_countdown_action")) {
            int countdownValue = intent.getIntExtra("countdown_extra", 0);
            // A countdown of 0 shows 01, values 1 to 9 are padded, negatives show 15 and larger
            // values print as they are. A missing extra counts as 0.
            if (countdownValue == 0) {
                activity.chargeUnitText.setText("01");
            } else if (countdownValue < 10 && countdownValue >= 0) {
                activity.chargeUnitText.setText("0" + countdownValue);
            } else if (countdownValue < 0) {
                activity.chargeUnitText.setText("15");
            } else {
                activity.chargeUnitText.setText("" + countdownValue);
            }
        } else if (action.equals("stop_trickle_action")) {
            // Once the trickle stage is over, the time block is hidden in favour of the speed
            // text, and the spark and the wave animation stop.
            activity.chargeInfoLayout.setVisibility(View.GONE);
            activity.chargeSpeedText.setVisibility(View.VISIBLE);
            activity.updateChargeSpark(-1);
            if (activity.waveLoadingView.isAnimating()) {
                activity.waveLoadingView.stopAnimation();
            }
        } else if (intent.getAction().equals("android.intent.action.TIME_TICK")) {
            try {
                // Exceptions from updateClock are printed rather than thrown, so a clock failure
                // does not escape onReceive.
                activity.updateClock();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
