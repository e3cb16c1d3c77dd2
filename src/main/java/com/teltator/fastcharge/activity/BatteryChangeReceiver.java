/*
 * Turns battery-change and countdown broadcasts into state and header text for
 * BatterySaverActivity. It writes voltage, percent, remaining mAh, the charging flag and an
 * estimated end time into the activity's fields, then sets the header title, value and subtitle
 * views. The first battery broadcast sets the activity's started flag and starts its animations;
 * later ones refresh the percentage title. While charging, the subtitle shows the full-charge
 * time, or at 100% a trickle-finish or battery-empty time chosen by the "trickle_is_finish"
 * preference. Otherwise it shows when the battery runs empty; the countdown action only moves the
 * subtitle some minutes ahead.
 */
package com.teltator.fastcharge.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.BatteryUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no state of its own; every value it derives is written into the activity passed to the
 * constructor.
 */
class BatteryChangeReceiver extends BroadcastReceiver {
	final BatterySaverActivity activity;

	BatteryChangeReceiver(BatterySaverActivity ctx) {
		activity = ctx;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Battery extras are read with defaults, so a missing extra falls back to a fixed value
		// instead of failing the lookup.
		if (intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
			int rawVoltage = intent.getIntExtra("voltage", 0);
			double voltage;
			// The reported voltage may be in volts, centivolts or millivolts
			if (rawVoltage < 1000) {
				// Worked cases: raw 4 gives 4.0 V, raw 380 gives 3.80 V, raw 4200 gives 4.2 V.
				if (rawVoltage < 10) {
					voltage = (double) rawVoltage / 1.0D;
				} else {
					voltage = (double) rawVoltage / 100.0D;
				}
			} else {
				voltage = (double) rawVoltage / 1000.0D;
			}

			activity.voltage = voltage;
			// Integer percent, multiplied before dividing to keep precision: level 57 of scale 100
			// gives 57, and level 114 of scale 200 also gives 57.
			this.activity.batteryPercent =
					100 * intent.getIntExtra("level", 100) / intent.getIntExtra(
							"scale", 0);
			// Remaining charge is capacity times percent over 100, truncated: 3000 mAh at 57%
			// gives 1710.
			activity.remainingMah = (int) ((double) (
					activity.batteryCapacity * activity.batteryPercent) / 100.0D);
			// The first broadcast starts the animations instead of setting the title, so the
			// percent text first appears on the second broadcast.
			if (this.activity.started) {
				StringBuilder percentText = new StringBuilder(
						String.valueOf(this.activity.batteryPercent));
				this.activity.headerTitle.setText(percentText.append("%").toString());
			} else {
				this.activity.started = true;
				this.activity.startAnimations();
			}

			// Both charging and full count as charging; any other status, including the default 1
			// (BatteryManager.BATTERY_STATUS_UNKNOWN), counts as not charging.
			switch (intent.getIntExtra("status", 1)) {
				case BatteryManager.BATTERY_STATUS_CHARGING:
					this.activity.isCharging = true;
					break;
				case BatteryManager.BATTERY_STATUS_FULL:
					this.activity.isCharging = true;
					break;
				default:
					this.activity.isCharging = false;
			}

			FastChargeApplication
					application =
					(FastChargeApplication) activity.getApplication();
			if (this.activity.isCharging) {
				// A missing "plugged" extra defaults to 1, which equals
				// BatteryManager.BATTERY_PLUGGED_AC, so it takes the AC branch.
				switch (intent.getIntExtra("plugged", 1)) {
					case BatteryManager.BATTERY_PLUGGED_AC: {
						// Below 100% the label always reads "full charged by"; at 100% it switches
						// to "energy until" only once the trickle phase is recorded as finished.
						if (this.activity.batteryPercent != 100) {
							this.activity.headerValue.setText(R.string.full_charged_by);
						} else if (
								((Boolean) AppHelper.getPreference(context,
										"config", "trickle_is_finish",
										Boolean.class, false)).booleanValue()) {
							this.activity.headerValue.setText(R.string.energy_until);
						} else {
							this.activity.headerValue.setText(R.string.full_charged_by);
						}

						// AC rate times the percentage points still to charge, used as
						// milliseconds: a rate of 60000 at 57% gives 43 × 60000 = 2,580,000 ms,
						// about 43 minutes ahead.
						long remaining =
								BatteryUtils.getChargeTimePerPercent(true) *
										(100 - this.activity.batteryPercent);
						// The product is zero at 100% or when the rate is zero, which routes to
						// the trickle-finished and trickle-pending branches below.
						if (remaining != 0L) {
							this.activity.estimatedEndTime =
									remaining + System.currentTimeMillis();

							// A formatting failure blanks the subtitle instead of propagating, and
							// each branch returns so nothing after the switch runs.
							try {
								this.activity.headerSubtitle.setText(
										new SimpleDateFormat("HH:mm", Locale.ENGLISH)
												.format(new Date(this.activity.estimatedEndTime)));
								return;
							} catch (Exception e) {
								this.activity.headerSubtitle.setText("");
								return;
							}
						} else if (
								((Boolean) AppHelper.getPreference(context,
										"config", "trickle_is_finish",
										Boolean.class, false)).booleanValue()) {
							this.activity.headerValue.setText(R.string.energy_until);
							// Time to empty is the per-percent discharge rate times the current
							// percent, added to now to give the moment the battery runs out.
							long dischargeTime =
									BatteryUtils.getDischargeTimePerPercent(FastChargeApplication.instance) *
											this.activity.batteryPercent;
							long now = System.currentTimeMillis();
							long emptyTime = dischargeTime + now;
							SimpleDateFormat format = new SimpleDateFormat("HH:mm",
									Locale.ENGLISH);
							Date date = new Date(emptyTime);
							Calendar today = Calendar.getInstance();
							Calendar target = Calendar.getInstance();
							today.setTimeInMillis(now);
							target.setTimeInMillis(emptyTime);
							// difference in days of the year, wrapping over the year end
							int days = target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
							// Example across the year end: today is day 364 of a 365-day year and
							// the target is day 2, so 2 − 364 = −362, plus 365 gives 3 days.
							if (days < 0) {
								days =
										target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) +
												today.getActualMaximum(Calendar.DAY_OF_YEAR);
							}

							// More than one day shows the "days after" text with the count,
							// exactly one shows "tomorrow" plus the clock time, and the same day
							// shows only the time.
							if (days > 1) {
								try {
									this.activity.headerSubtitle.setText(
											this.activity.getString(R.string.days_after,
													Integer.valueOf(days)));
									return;
								} catch (Exception e) {
									this.activity.headerSubtitle.setText("");
									return;
								}
							} else if (days > 0) {
								try {
									StringBuilder
											dayText =
											new StringBuilder(
											String.valueOf(
													this.activity.getString(
															R.string.tomorrow)));
									this.activity.headerSubtitle.setText(
											dayText.append(" ").append(
													format.format(date))
													.toString());
									return;
								} catch (Exception e) {
									this.activity.headerSubtitle.setText("");
									return;
								}
							} else {
								try {
									this.activity.headerSubtitle.setText(
											format.format(date));
									return;
								} catch (Exception e) {
									this.activity.headerSubtitle.setText("");
									return;
								}
							}
						} else {
							// Minutes left in the trickle phase come from preferences and default
							// to 15.
							int trickleMinutes =
									((Integer) AppHelper.getPreference(context,
											"config", "trickle_TIME",
											Integer.class, 15))
											.intValue();
							// Zero minutes still shows a time one minute ahead rather than the
							// current time.
							if (trickleMinutes == 0) {
								try {
									this.activity.headerSubtitle.setText(
											(new SimpleDateFormat("HH:mm",
													Locale.ENGLISH)).format(
													new Date(
															System.currentTimeMillis() +
																	60000L)));
								} catch (Exception e) {
									this.activity.headerSubtitle.setText("");
								}

								return;
							}

							try {
								// The minutes are converted to milliseconds in int arithmetic: 15
								// gives 15 × 60 × 1000 = 900000 ms.
								this.activity.headerSubtitle.setText(
										new SimpleDateFormat("HH:mm", Locale.ENGLISH)
												.format(new Date(System.currentTimeMillis() +
														trickleMinutes * 60 * 1000)));
								return;
							} catch (Exception e) {
								this.activity.headerSubtitle.setText("");
								return;
							}
						}
					}
					// USB and wireless share this branch, which repeats the AC logic but with the
					// non-AC charge rate (false).
					case BatteryManager.BATTERY_PLUGGED_USB:
					case BatteryManager.BATTERY_PLUGGED_WIRELESS: {
						if (this.activity.batteryPercent != 100) {
							this.activity.headerValue.setText(R.string.full_charged_by);
						} else if (
								((Boolean) AppHelper.getPreference(context,
										"config", "trickle_is_finish",
										Boolean.class, false)).booleanValue()) {
							this.activity.headerValue.setText(R.string.energy_until);
						} else {
							this.activity.headerValue.setText(R.string.full_charged_by);
						}

						long remaining =
								BatteryUtils.getChargeTimePerPercent(false) *
										(100 - this.activity.batteryPercent);
						if (remaining != 0L) {
							this.activity.estimatedEndTime =
									remaining + System.currentTimeMillis();

							try {
								this.activity.headerSubtitle.setText(
										new SimpleDateFormat("HH:mm", Locale.ENGLISH)
												.format(new Date(this.activity.estimatedEndTime)));
								return;
							} catch (Exception e) {
								this.activity.headerSubtitle.setText("");
								return;
							}
						} else if (
								((Boolean) AppHelper.getPreference(context,
										"config", "trickle_is_finish",
										Boolean.class, false)).booleanValue()) {
							this.activity.headerValue.setText(R.string.energy_until);
							long dischargeTime =
									BatteryUtils.getDischargeTimePerPercent(FastChargeApplication.instance) *
											this.activity.batteryPercent;
							long now = System.currentTimeMillis();
							long emptyTime = dischargeTime + now;
							SimpleDateFormat format = new SimpleDateFormat("HH:mm",
									Locale.ENGLISH);
							Date date = new Date(emptyTime);
							Calendar today = Calendar.getInstance();
							Calendar target = Calendar.getInstance();
							today.setTimeInMillis(now);
							target.setTimeInMillis(emptyTime);
							int days = target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
							if (days < 0) {
								days =
										target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) +
												today.getActualMaximum(Calendar.DAY_OF_YEAR);
							}

							if (days > 1) {
								try {
									this.activity.headerSubtitle.setText(
											this.activity.getString(R.string.days_after,
													Integer.valueOf(days)));
									return;
								} catch (Exception e) {
									this.activity.headerSubtitle.setText("");
									return;
								}
							} else if (days > 0) {
								try {
									StringBuilder
											dayText =
											new StringBuilder(
											String.valueOf(
													this.activity.getString(
															R.string.tomorrow)));
									this.activity.headerSubtitle.setText(
											dayText.append(" ").append(
													format.format(date))
													.toString());
									return;
								} catch (Exception e) {
									this.activity.headerSubtitle.setText("");
									return;
								}
							} else {
								try {
									this.activity.headerSubtitle.setText(
											format.format(date));
									return;
								} catch (Exception e) {
									this.activity.headerSubtitle.setText("");
									return;
								}
							}
						} else {
							int trickleMinutes =
									((Integer) AppHelper.getPreference(context,
											"config", "trickle_TIME",
											Integer.class, 15)).intValue();
							if (trickleMinutes == 0) {
								try {
									this.activity.headerSubtitle.setText(
											(new SimpleDateFormat("HH:mm",
													Locale.ENGLISH)).format(
													new Date(
															System.currentTimeMillis() +
																	60000L)));
								} catch (Exception e) {
									this.activity.headerSubtitle.setText("");
								}

								return;
							}

							try {
								this.activity.headerSubtitle.setText(
										new SimpleDateFormat("HH:mm", Locale.ENGLISH)
												.format(new Date(System.currentTimeMillis() +
														trickleMinutes * 60 * 1000)));
								return;
							} catch (Exception e) {
								this.activity.headerSubtitle.setText("");
								return;
							}
						}
					}
					// Other plug values leave the header text unchanged on this broadcast.
					default:
				}
			} else {
				// Not charging: estimatedEndTime holds the time at which the current level runs out at the
				// discharge rate.
				this.activity.headerValue.setText(R.string.energy_until);
				long dischargeTime =
						BatteryUtils.getDischargeTimePerPercent(FastChargeApplication.instance) *
								this.activity.batteryPercent;
				long now = System.currentTimeMillis();
				this.activity.estimatedEndTime = dischargeTime + now;
				SimpleDateFormat
						format =
						new SimpleDateFormat("HH:mm", Locale.ENGLISH);
				Date
						date =
						new Date(this.activity.estimatedEndTime);
				Calendar today = Calendar.getInstance();
				Calendar target = Calendar.getInstance();
				today.setTimeInMillis(now);
				target.setTimeInMillis(this.activity.estimatedEndTime);
				// Same day difference and year-end wrap as in the charging branches, applied to
				// estimatedEndTime.
				int days = target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
				if (days < 0) {
					days =
							target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) +
									today.getActualMaximum(Calendar.DAY_OF_YEAR);
				}

				// One try block covers all three subtitle forms, so any failure blanks the
				// subtitle.
				try {
					if (days > 1) {
						this.activity.headerSubtitle.setText(
								this.activity.getString(R.string.days_after,
										new Object[]{Integer.valueOf(days)}));
					} else if (days > 0) {
						StringBuilder
								dayText =
								new StringBuilder(
								String.valueOf(this.activity.getString(
										R.string.tomorrow)));
						this.activity.headerSubtitle.setText(
								dayText.append(" ").append(format.format(date))
										.toString());
					} else {
						this.activity.headerSubtitle.setText(
								format.format(date));
					}
				} catch (Exception e) {
					this.activity.headerSubtitle.setText("");
				}
			}
		} else if (
				"update_countdown_action".equals(intent.getAction())) {
			// Countdown minutes come from the intent, defaulting to 0; zero shows one minute
			// ahead, as in the trickle case.
			int
					countdownMinutes =
					intent.getIntExtra("countdown_extra", 0);

			try {
				if (countdownMinutes == 0) {
					this.activity.headerSubtitle.setText(
							new SimpleDateFormat("HH:mm", Locale.ENGLISH)
									.format(new Date(System.currentTimeMillis() + 60000L)));
				} else {
					// For example, 5 minutes moves the shown time 5 × 60 × 1000 = 300000 ms ahead.
					this.activity.headerSubtitle.setText(
							new SimpleDateFormat("HH:mm", Locale.ENGLISH)
									.format(new Date(System.currentTimeMillis() +
											countdownMinutes * 60 * 1000)));
				}
			} catch (Exception e) {
				this.activity.headerSubtitle.setText("");
			}
		}

	}
}
