/*
 * Pins the battery time estimates and formatters to worked values, and checks that the preference
 * getters and AppHelper.setPreference reach the same stored keys. Rates from BatteryUtils go into
 * BatteryTimeUtils' two converters: toHourMinute takes milliseconds and toHoursMinutes takes
 * minutes.
 */
package com.teltator.fastcharge.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Time estimates, their formatting, and the prefs file shared by the SharedPrefsHelper getters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

	@Test
	public void timeToFullIsMissingPercentTimesChargeRate() {
		// 70 %: 30 % missing, 30 min on AC, 1 h on USB; the minute-named rate gives the same.
		assertArrayEquals(new long[]{0, 30},
				BatteryTimeUtils.toHourMinute(BatteryUtils.getChargeTimePerPercent(true) * (100 - 70)));
		assertArrayEquals(new long[]{1, 0},
				BatteryTimeUtils.toHourMinute(BatteryUtils.getChargeTimePerPercent(false) * (100 - 70)));
		// getMinutesPerPercent is in minutes, so it goes to toHoursMinutes; the millisecond rates
		// above go to toHourMinute.
		assertArrayEquals(new long[]{1, 0},
				BatteryTimeUtils.toHoursMinutes(BatteryUtils.getMinutesPerPercent(false) * (100 - 70)));
	}

	@Test
	public void timeRemainingIsLevelTimesDischargeRate() {
		Context context = RuntimeEnvironment.getApplication();
		long perPercent = BatteryUtils.getDischargeTimePerPercent(context);
		// One percent of the capacity at 300 mA: 120 ms per mAh.
		assertEquals(BatteryUtils.getBatteryCapacity(context) * 120, perPercent, 1);
		// The 1500 and 4.2 arguments leave the expected result at level times the per-percent
		// rate.
		assertEquals(50 * perPercent, BatteryUtils.getRemainingTime(context, 50, 1500, 4.2));
		// Integer division gives the rate in whole minutes, with any fraction dropped.
		assertEquals(perPercent / 60000, BatteryUtils.getUsageMinutesPerPercent(context));
		// 7 500 000 ms is 2 h 5 min; 40 % at 6 min per percent is 4 h.
		assertArrayEquals(new long[]{2, 5}, BatteryTimeUtils.toHourMinute(7500000));
		assertArrayEquals(new long[]{4, 0}, BatteryTimeUtils.toHoursMinutes(40 * 6));
	}

	@Test
	public void formatsTemperatureAndVoltage() {
		// Tenths of a degree shown to one decimal place: 325 becomes 32.5.
		assertEquals("32.5", BatteryUtils.formatTemperature(325));
		assertEquals("4.15", BatteryUtils.formatVoltage(4150));
		// 4150 and 415 both give 4.15, and 4 gives 4.00, so inputs on different scales reach the
		// same volts.
		assertEquals("4.15", BatteryUtils.formatVoltage(415));
		assertEquals("4.00", BatteryUtils.formatVoltage(4));
	}

	@Test
	public void notificationFlagIsReadBackThroughTheOtherGetter() {
		Context context = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the read below sees the value.
		SharedPrefsHelper.getSettingsPrefs(context).edit().putBoolean("notification", false).commit();
		assertFalse(SharedPrefsHelper.getPreferences(context).getBoolean("notification", true));
		// Written to the config file through AppHelper and read through getChargeStatePrefs, so
		// both must name the same file.
		AppHelper.setPreference(context, "config", "trickle_is_finish", true);
		assertTrue(SharedPrefsHelper.getChargeStatePrefs(context).getBoolean("trickle_is_finish", false));
	}
}
