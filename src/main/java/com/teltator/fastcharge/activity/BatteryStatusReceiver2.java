/*
 * Broadcast receiver that drives ChargeActivity's charge screen from three actions. A battery
 * change sets the wave colour and level, picks charging or discharging text, icons and star
 * colours, estimates a remaining time and may start the next ad load. A countdown action rewrites
 * detailText2 only. A stop action switches the screen to its finished trickle state. All of its
 * state lives in ChargeActivity fields, which it reads and writes directly, including the ad
 * timing and loading flags.
 */
package com.teltator.fastcharge.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.view.View;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.BatteryTimeUtils;
import com.teltator.fastcharge.util.BatteryUtils;
import com.teltator.fastcharge.util.DebugLog;

/**
 * 电池状态变化广播监听者
 */
class BatteryStatusReceiver2 extends BroadcastReceiver {

    final ChargeActivity activity;
    BatteryStatusReceiver2(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();

        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // Missing extras read as 0. A plugged value of 0 matches none of the plug constants
            // below, so no charging time is computed for it.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            // 剩余电池电量
            if (level >= 20) {
                // Levels of 20 and up use the highlight colour, and 19 and below use the
                // power-save colour.
                activity.waveLoadingView.setWaveColor(activity.getResources().getColor(R.color.highlight));
            } else {
                activity.waveLoadingView.setWaveColor(activity.getResources().getColor(R.color.super_power_save));
            }

            activity.waveLoadingView.setProgressValue(level);

            // Stays {0, 0} when no branch below fills it, and a zero first entry hides the first
            // time field further down.
            long[] hoursMinutes = {0, 0};

            switch (status) {
                // Charging and full share this branch, and the star step depends on the level:
                // below 80 gives 0, 80 to 99 gives 1, and 100 gives 2 with the title changed to
                // charged.
                case BatteryManager.BATTERY_STATUS_CHARGING:
                case BatteryManager.BATTERY_STATUS_FULL:
                    // The wave only starts when it is not already animating, so repeated
                    // broadcasts do not restart it.
                    if (!activity.waveLoadingView.isAnimating()) {
                        activity.waveLoadingView.startAnimation();
                    }
                    Drawable charging = activity.getResources().getDrawable(R.drawable.ic_charging);
                    // setCompoundDrawables draws nothing for a drawable with empty bounds, so the
                    // bounds are set to its minimum size first.
                    charging.setBounds(0, 0, charging.getMinimumWidth(), charging.getMinimumHeight());
                    activity.statusText.setCompoundDrawables(null, charging, null, null);
                    activity.statusText.setText(BatteryUtils.getPlugTypeText(plugged, context));
                    activity.titleText.setText(R.string.charging);
                    if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {// 充电
                        // Time to full is the missing percentage times a per-percent rate, with
                        // true picking the AC rate; at level 60 that is 40 times the rate.
                        hoursMinutes = BatteryTimeUtils.toHoursMinutes((100 - level) * BatteryUtils.getMinutesPerPercent(true));
                    } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {//充电
                        // USB and wireless share the rate picked by false, and any other plug
                        // value leaves the time at {0, 0}.
                        hoursMinutes = BatteryTimeUtils.toHoursMinutes((100 - level) * BatteryUtils.getMinutesPerPercent(false));
                    }
                    if (level < 80) {
                        activity.updateStarColors(0);
                        activity.titleText.setText(R.string.charging);
                    } else if (level < 100) {
                        activity.updateStarColors(1);
                        activity.titleText.setText(R.string.charging);
                    } else {
                        activity.updateStarColors(2);
                        activity.titleText.setText(R.string.charged);
                    }
                    break;
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                // Unknown, discharging, not-charging and any unlisted status all land here.
                default:
                    if (activity.waveLoadingView.isAnimating()) {
                        activity.waveLoadingView.stopAnimation();
                    }
                    activity.updateStarColors(-1);
                    Drawable battery = activity.getResources().getDrawable(R.drawable.ic_battery);
                    battery.setBounds(0, 0, battery.getMinimumWidth(), battery.getMinimumHeight());
                    activity.statusText.setCompoundDrawables(null, battery, null, null);
                    activity.statusText.setText(activity.getString(R.string.in_use));
                    activity.titleText.setText(R.string.charge_level);
                    // Time left on battery scales with the current level, so level 0 gives 0 and
                    // level 50 gives 50 times the usage rate.
                    hoursMinutes = BatteryTimeUtils.toHoursMinutes(level * BatteryUtils.getUsageMinutesPerPercent(FastChargeApplication.instance));
                    break;
            }

            // Each broadcast first shows the progress group and hides detailText3; the trickle
            // branch below may switch them back.
            activity.progressContainer.setVisibility(View.VISIBLE);
            activity.detailText3.setVisibility(View.GONE);
            // A zero first entry hides percentText and detailText1. Values 1 to 9 are padded, so 7
            // shows as "07", and 10 or more show as they are.
            if (hoursMinutes[0] == 0) {
                activity.percentText.setVisibility(View.GONE);
                activity.detailText1.setVisibility(View.GONE);
            } else {
                if (hoursMinutes[0] < 10) {
                    activity.percentText.setVisibility(View.VISIBLE);
                    activity.detailText1.setVisibility(View.VISIBLE);
                    activity.percentText.setText("0" + hoursMinutes[0]);
                } else {
                    activity.percentText.setVisibility(View.VISIBLE);
                    activity.detailText1.setVisibility(View.VISIBLE);
                    activity.percentText.setText(hoursMinutes[0] + "");
                }
            }
            // The second entry is padded only when it is below 10 and the level is not 100. Values
            // of 10 or more show plain, for example 45 as "45".
            if (hoursMinutes[1] < 10) {
                if (level != 100) {
                    activity.detailText2.setText("0" + hoursMinutes[1]);
                } else {
                    // At 100% with a second entry below 10, the trickle state from the "config"
                    // preferences sets the text in place of the estimate.
                    boolean isFinish = (boolean) AppHelper.getPreference(context, "config",
                            "trickle_is_finish", Boolean.class, false);
                    if (!isFinish) {
                        int num = (int) AppHelper.getPreference(context, "config",
                                "trickle_TIME", Integer
                                .class, 15);
                        // The stored trickle time shows padded for 1 to 9 (5 as "05"), as "15"
                        // when negative, and plain otherwise, so 0 shows as "0" and 12 as "12".
                        if (num < 10 && num > 0) {
                            activity.detailText2.setText("0" + num);
                        } else {
                            if (num < 0) {
                                activity.detailText2.setText("15");
                            } else {
                                activity.detailText2.setText(num + "");
                            }
                        }
                    } else {

                        // Once trickle has finished, a plugged device hides the progress group and
                        // shows detailText3. An unplugged one shows the estimate again, with
                        // padding.
                        if (plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                            activity.progressContainer.setVisibility(View.GONE);
                            activity.detailText3.setVisibility(View.VISIBLE);

                        } else {
                            activity.progressContainer.setVisibility(View.VISIBLE);
                            activity.detailText3.setVisibility(View.GONE);
                            if (hoursMinutes[1] >= 10) {
                                activity.detailText2.setText("" + hoursMinutes[1]);
                            } else {
                                activity.detailText2.setText("0" + hoursMinutes[1]);
                            }

                        }
                        // In both cases the stars go to -1 and the wave stops, overriding the
                        // charging state set earlier in this broadcast.
                        activity.updateStarColors(-1);
                        if (activity.waveLoadingView.isAnimating()) {
                            activity.waveLoadingView.stopAnimation();
                        }
                    }
                }
            } else {
                activity.detailText2.setText(hoursMinutes[1] + "");
            }

            // A new ad load starts only when at least adIntervalMillis have passed since
            // lastAdTime, the screen is resumed and no load is running. For example, with a 60000
            // ms interval and lastAdTime at 1000, nothing loads before time 61000.
            activity.resumeTime = System.currentTimeMillis();
            if ((activity.resumeTime - activity.lastAdTime >= activity.adIntervalMillis) && activity.resumed) {
                if (!activity.adLoading) {
                    // lastAdTime moves forward before the load starts, so later broadcasts wait a
                    // full interval again.
                    activity.lastAdTime = activity.resumeTime;

                    DebugLog.logMessage("ChargeActivity-startTime=" + activity.lastAdTime);

                    activity.loadNextAdIfReady();
                }
            }

        } else if (action.equals("update_countdown_action")) {
            // Countdown values map as follows: 0 to "01", 1 to 9 padded (3 as "03"), negative to
            // "15", and 10 and above plain.
            int newTime = intent.getIntExtra("countdown_extra", 0);
            if (newTime == 0) {
                activity.detailText2.setText("0" + 1);
            } else if (newTime < 10 && newTime >= 0) {
                activity.detailText2.setText("0" + newTime);
            } else {
                if (newTime < 0) {
                    activity.detailText2.setText("15");
                } else {
                    activity.detailText2.setText(newTime + "");
                }
            }
        } else if (action.equals("stop_trickle_action")) {
            // Same result as the finished-trickle plugged case: hide progress, show detailText3,
            // reset the stars and stop the wave.
            activity.progressContainer.setVisibility(View.GONE);
            activity.detailText3.setVisibility(View.VISIBLE);
            activity.updateStarColors(-1);
            if (activity.waveLoadingView.isAnimating()) {
                activity.waveLoadingView.stopAnimation();
            }
        }
    }
}
