/*
 * Updates a charging screen from broadcasts. A battery change sets the level text, wave colour and
 * animation, charge status, stage tab colours and a remaining-time readout. Three other actions
 * set the countdown minutes, show the stopped state, or refresh the clock. The receiver reads and
 * writes the fragment's package fields directly, so those views must exist before it is
 * registered. Battery broadcasts also record the update time and, once at least a minute has
 * passed since startTime while the fragment is resumed, ask the fragment to load an ad.
 */
package com.teltator.fastcharge.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.activity.FastChargeApplication;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.BatteryTimeUtils;
import com.teltator.fastcharge.util.BatteryUtils;
import com.teltator.fastcharge.util.DebugLog;

class ChargeReceiver extends BroadcastReceiver {
   
    ChargeReceiver(ChargingFragment chargingFragment) {
		super();
		this.chargingFragment = chargingFragment;
	}
	final ChargingFragment chargingFragment;
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any action other than a battery change is handled here and returns early; actions not
		// listed below are ignored.
		if (!action.equals(Intent.ACTION_BATTERY_CHANGED)) {
			if (action.equals("update_countdown_action")) {
				int countdown = intent.getIntExtra(
						"countdown_extra", 0);
				// Countdown mapping: 0 shows "01", 1 to 9 get a leading zero (7 gives "07"),
				// negatives show "15", and 10 or more print as they are.
				if (countdown == 0) {
					chargingFragment.minuteText.setText("01");
				} else if ((countdown < 10) && (countdown >= 0)) {
					chargingFragment.minuteText.setText("0" + countdown);
				} else if (countdown < 0) {
					chargingFragment.minuteText.setText("15");
				} else {
					chargingFragment.minuteText.setText("" + countdown);
				}
	        } else if (action.equals("stop_trickle_action")) {
	        	// The trickle stop hides the details, shows the stopped text and clears the stage
	        	// tabs with -1.
	        	chargingFragment.detailsLayout.setVisibility(View.GONE);
	        	chargingFragment.stoppedText.setVisibility(View.VISIBLE);
	        	chargingFragment.updateTabColors(-1);
        		// stop animation
            	if (chargingFragment.waveView.isAnimating()) {
            		chargingFragment.waveView.stopAnimation();
            	}
	        } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {  
	        	// Any exception from updateTime is printed and swallowed, so one bad tick does not
	        	// break later broadcasts.
	        	try {
					// update time
					chargingFragment.updateTime();
				
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }
			return;
		}
		
		DebugLog.logMessage("++++++++++FastChargingFragment++++++isShowing=" + chargingFragment.resumed);
		
		// Missing extras default to 0, which matches neither charging status, so such a broadcast
		// takes the not-charging branch.
		int status = intent.getIntExtra("status", 0);

		int level = intent.getIntExtra("level", 0);
		int plugged = intent.getIntExtra("plugged", 0);

		// set percentage
		chargingFragment.levelText.setText(String.valueOf(level) + "%");

		// Levels of 20 and up use the stop_charge colour; below 20 the wave uses fast_charge.
		if (level >= 20) {
			chargingFragment.waveView.setWaveColor(chargingFragment.getResources().getColor(R.color.stop_charge));
		} else {
			chargingFragment.waveView.setWaveColor(chargingFragment.getResources().getColor(R.color.fast_charge));
		}
		chargingFragment.waveView.setProgressValue(level);
		// charging or full
		long[] times = new long[2];
		if (status == BatteryManager.BATTERY_STATUS_CHARGING ||
				status == BatteryManager.BATTERY_STATUS_FULL) {
			// start animation
			if (!chargingFragment.waveView.isAnimating()) {
				chargingFragment.waveView.startAnimation();
			}

			chargingFragment.chargeTypeText.setVisibility(View.VISIBLE);
            chargingFragment.chargeTypeText.setText(BatteryUtils.getPlugTypeText(plugged, context));
            // charge
			chargingFragment.chargeStatusText.setText(R.string.battery_status_charging);
			// calculate time
			if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
				// Plugged 1 is AC, which uses getMinutesPerPercent(true); 2 is USB and 4 is wireless,
				// which use false. Any other value leaves times at {0, 0}. At 60%, 40 times the
				// rate goes to toHoursMinutes.
				times = BatteryTimeUtils.toHoursMinutes((100 - level) * BatteryUtils.getMinutesPerPercent(true));
			} 
			else if (plugged == BatteryManager.BATTERY_PLUGGED_USB ||
					plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) { 
				times = BatteryTimeUtils.toHoursMinutes((100 - level) * BatteryUtils.getMinutesPerPercent(false));
			}
			
			// Stage tab index: 0 below 80%, 1 from 80 to 99, 2 at 100. Only 100 switches the
			// status text to full.
			if (level < 80) { // normal mode 
				chargingFragment.updateTabColors(0);
				chargingFragment.chargeStatusText.setText(R.string.battery_status_charging);
			} else if (level < 100) { // trickle mode 
				chargingFragment.updateTabColors(1);
				chargingFragment.chargeStatusText.setText(R.string.battery_status_charging);
			} else { // 100 
				chargingFragment.updateTabColors(2);
				chargingFragment.chargeStatusText.setText(R.string.battery_status_full);
			}

		} else {
			// stop animation
			if (chargingFragment.waveView.isAnimating()) {
				chargingFragment.waveView.stopAnimation();
			}
			chargingFragment.updateTabColors(-1);
			chargingFragment.chargeTypeText.setVisibility(View.INVISIBLE);
			// stop charge
			chargingFragment.chargeStatusText.setText(R.string.battery_status_stop_charging);
			// Not charging: the estimate is remaining use time, level times usage minutes per
			// percent. At 50% and 6 minutes per percent, 300 minutes go to toHoursMinutes.
			times = BatteryTimeUtils.toHoursMinutes(level * BatteryUtils.getUsageMinutesPerPercent(FastChargeApplication.instance));
		}
		
		// Details are shown again on every battery update; the trickle-finished case below may
		// hide them once more.
		chargingFragment.detailsLayout.setVisibility(View.VISIBLE);
		chargingFragment.stoppedText.setVisibility(View.GONE);
		
		// Hours: 0 hides the hour text and its label, 1 to 9 get a leading zero (3 gives "03"),
		// and larger values print as they are.
		if (times[0] == 0) {
			chargingFragment.hourText.setVisibility(View.GONE);
			chargingFragment.hourLabel.setVisibility(View.GONE);
		} else if (times[0] < 10) {
			chargingFragment.hourText.setVisibility(View.VISIBLE);
			chargingFragment.hourLabel.setVisibility(View.VISIBLE);
			chargingFragment.hourText.setText("0" + times[0]);
		} else {
			chargingFragment.hourText.setVisibility(View.VISIBLE);
			chargingFragment.hourLabel.setVisibility(View.VISIBLE);
			chargingFragment.hourText.setText(times[0] + "");
		}
		if (times[1] >= 10) {
			chargingFragment.minuteText.setText(times[1] + "");
        } else {
        	// With fewer than 10 minutes left, the readout depends on whether the battery is full.
        	// Below 100% the minutes are zero-padded.
        	if (level != 100) {
        		chargingFragment.minuteText.setText("0" + times[1]);
        	} else {
        		// At 100% the stored trickle state decides the readout. When finished and plugged
        		// into AC, USB or wireless, the stopped view is shown; otherwise the computed
        		// minutes are shown. When unfinished, the stored trickle_TIME is shown, with 15 as
        		// the default.
        		boolean isTrickleFinish = (Boolean) AppHelper.getPreference(context, "config", "trickle_is_finish", Boolean.class, false);
        		if (isTrickleFinish) {
        			if (plugged == BatteryManager.BATTERY_PLUGGED_AC ||
        					plugged == BatteryManager.BATTERY_PLUGGED_USB ||
        					plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
        				chargingFragment.detailsLayout.setVisibility(View.GONE);
        				chargingFragment.stoppedText.setVisibility(View.VISIBLE);
    				} else {
    					chargingFragment.detailsLayout.setVisibility(View.VISIBLE);
    					chargingFragment.stoppedText.setVisibility(View.GONE);
    					if (times[1] >= 10) {
    						chargingFragment.minuteText.setText(times[1] + "");
    			        } else {
    			        	chargingFragment.minuteText.setText("0" + times[1]);
    			        }
    				}
        			chargingFragment.updateTabColors(-1);
            		// stop animation
                	if (chargingFragment.waveView.isAnimating()) {
                		chargingFragment.waveView.stopAnimation();
                	}
        		} else {
        			int timeLeft = (Integer) AppHelper.getPreference(context, "config", "trickle_TIME", Integer.class, 15);
        			// trickle_TIME mapping: 1 to 9 get a leading zero, negatives show "15", and 0
        			// or 10 and up print as stored, so 0 shows "0".
        			if (timeLeft < 10 && timeLeft > 0) {
        				chargingFragment.minuteText.setText("0" + timeLeft);
        			} else if (timeLeft < 0) {
        				chargingFragment.minuteText.setText("15");
        			} else {
        				chargingFragment.minuteText.setText(timeLeft + "");
        			}
        		}
        	}
        }
		
		// lastUpdateTime moves on every battery broadcast, but startTime only moves when an ad
		// load is triggered. As a result, ads load at most once a minute, and only while resumed.
		chargingFragment.lastUpdateTime = System.currentTimeMillis();
    			
		if ((chargingFragment.lastUpdateTime - chargingFragment.startTime) >= 60 * 1000 && chargingFragment.resumed) {
			chargingFragment.startTime = chargingFragment.lastUpdateTime;
			DebugLog.logMessage("FastChargingFragment-startTime=" + chargingFragment.startTime);

			chargingFragment.loadAdIfWide();
		}
	}
}
