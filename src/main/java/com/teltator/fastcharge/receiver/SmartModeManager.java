/*
 * Offers to switch between the prolong-standby mode and the default saver mode when the battery
 * reaches set levels. One instance per service registers SmartModeReceiver for the smart-mode on,
 * off and init actions, and sets an alarm that broadcasts the init action 15 seconds later.
 * startMonitoring registers BatteryLevelReceiver, which calls onBatteryLevelChanged on each
 * percentage change; that method opens ModeSwitchActivity when a threshold is hit. stopMonitoring
 * and destroy undo those registrations.
 */
package com.teltator.fastcharge.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.teltator.fastcharge.activity.FastChargeApplication;
import com.teltator.fastcharge.activity.ModeSwitchActivity;
import com.teltator.fastcharge.db.ItemPowerMode;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.service.PowerFastChargeService;
import com.teltator.fastcharge.util.AppHelper;

/**
 * 电量变化进行智能省电模式切换
 *
 **/
public class SmartModeManager {

	private PowerFastChargeService service;
	private BatteryLevelReceiver levelReceiver;
	private static SmartModeManager instance = null;
	/**
	 * Field initializers run before the constructor body, so this receiver already exists when
	 * registerSmartModeReceiver uses it.
	 */
	private SmartModeReceiver smartModeReceiver = new SmartModeReceiver(this);
	/**
	 * Holds -1 until BatteryLevelReceiver stores its first reading; that receiver reads and writes
	 * this field.
	 */
	public int lastLevel;
	/**
	 * True from startMonitoring until stopMonitoring.
	 */
	boolean active = false;

	private SmartModeManager(PowerFastChargeService service) {
		super();
		levelReceiver = new BatteryLevelReceiver(this);
		this.service = service;
		// Starts at -1 so the first battery broadcast only records a baseline.
		lastLevel = -1;
		registerSmartModeReceiver();
		scheduleInitAlarm();
	}

	public static SmartModeManager getInstance(PowerFastChargeService service) {
		if (instance != null) {
			return instance;
		} else {
			instance = new SmartModeManager(service);
			return instance;
		}
	}

	private void registerSmartModeReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("broadcast_smart_mode_off");
		filter.addAction("broadcast_smart_mode_on");
		filter.addAction("schedule_power_init");
		service.registerReceiver(smartModeReceiver, filter);
	}

	public void stopMonitoring() {
		active = false;
		// Unregistering a receiver that is not registered throws IllegalArgumentException, so this
		// call expects startMonitoring to have run first.
		service.unregisterReceiver(levelReceiver);
	}

	public void onBatteryLevelChanged(int level, boolean isCharging) {
		// The smart-mode setting defaults to on. When it is off, monitoring is stopped if active,
		// and no switch is offered.
		boolean isModeOpened = (boolean) AppHelper.getPreference(FastChargeApplication.appContext, "config",
				"smart_mode_off_on", Boolean.class, true);
		if (!isModeOpened) {
			if (active)
				stopMonitoring();
			return;
		}
		// The discharge threshold defaults to 40 percent.
		int percent = (int) AppHelper.getPreference(FastChargeApplication.appContext, "config",
				"smart_mode_percent", Integer.class, 40);
		ItemPowerMode prolongMode = OrmDBHelper.getHelper().getSaverModeBeanDao().getProlongSaverModeBean();//延长待机时间模式
		ItemPowerMode smartMode = OrmDBHelper.getHelper().getSaverModeBeanDao().getDefaultSaverModeBean();//省电模式
		// No switch is offered unless both modes exist in the database.
		if (prolongMode == null || smartMode == null) {
			return;
		}
		ItemPowerMode srcMode;//当前的模式
		ItemPowerMode desMode;//需要切换的模式
		if (isCharging) {//充电
			//80%切换省电模式
			if (level == 80) {//充电时80%弹出
				if (!prolongMode.isUsed) {//正在使用，才能切换
					return;
				}
				srcMode = prolongMode;
				desMode = smartMode;
				Intent intent = new Intent(service, ModeSwitchActivity.class);
				// NEW_TASK is required because the activity is started from a service, not from an
				// activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("type", 1);
				intent.putExtra("condition", "80%");
				intent.putExtra("mode_id", desMode.id);
				intent.putExtra("current_mode_id", srcMode.id);
				service.startActivity(intent);
			}
		} else {//放电
			//到达设定的百分比时切换模式
			if (level == percent) {
				if (!smartMode.isUsed) {//正在使用，才能切换
					return;
				}
				srcMode = smartMode;
				desMode = prolongMode;
				Intent intent = new Intent(service, ModeSwitchActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("type", 1);
				intent.putExtra("condition", percent + "%");
				intent.putExtra("mode_id", desMode.id);
				intent.putExtra("current_mode_id", srcMode.id);
				service.startActivity(intent);
			}
		}

	}

	public void startMonitoring() {
		active = true;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		service.registerReceiver(levelReceiver, filter);
	}

	public void scheduleInitAlarm() {
		AlarmManager mgr = (AlarmManager) service
				.getSystemService(Context.ALARM_SERVICE);
		// An RTC alarm does not wake the device. Using the same request code and intent replaces
		// any earlier pending init alarm instead of adding another one.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 15000L, PendingIntent.getBroadcast(service, 11, new Intent("schedule_power_init"), PendingIntent.FLAG_UPDATE_CURRENT));
	}

	public void destroy() {
		// Each unregister has its own try, so a failure on one, such as a level receiver that was
		// never started, does not skip the other.
		instance = null;
		try {
			service.unregisterReceiver(smartModeReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			service.unregisterReceiver(levelReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
