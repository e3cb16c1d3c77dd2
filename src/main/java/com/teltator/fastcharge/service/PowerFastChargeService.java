/*
 * Sticky Android service that sets up the app's long-lived helpers and keeps its notification in
 * step with app state. onCreate logs a creation event tagged with the country and seeds two
 * default power modes on first run. It then gets the shared managers, creates the interstitial ad
 * manager only when the ad gates pass, broadcasts the stored smart-mode state and registers for
 * EventBus events. onStartCommand schedules a notification refresh, and StateHolder events turn
 * the notification on or off. onDestroy releases every helper it created and clears the static ad
 * manager, so getInterstitialAdManager works only while the service is alive.
 */
package com.teltator.fastcharge.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.activity.FastChargeApplication;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.db.ItemPowerMode;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.event.StateHolder;
import com.teltator.fastcharge.util.SmartModeController;
import com.teltator.fastcharge.util.BatteryUtils;
import com.teltator.fastcharge.util.SharedPrefsHelper;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.teltator.fastcharge.util.StringUtils;
import com.teltator.fastcharge.receiver.SmartModeManager;
import com.teltator.fastcharge.receiver.InterstitialAdManager;
import com.teltator.fastcharge.receiver.ScreenCallMonitor;
import com.teltator.fastcharge.receiver.NotificationHelper;
import com.tracking.analytics.Analytics;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerFastChargeService extends Service {
	private static final String logTag = PowerFastChargeService.class.getSimpleName();

	/**
	 * Only used to tag the creation analytics event with a country.
	 */
	private LocationInfo countryInfo;

	/**
	 * These four are set in onCreate and null-checked in onDestroy. The public methods and the
	 * event handler use them without checks, so they need onCreate to have run first.
	 */
	private SmartModeManager smartModeManager = null;
	private SmartModeController smartController = null;
	private ScreenCallMonitor screenCallMonitor = null;
	private NotificationHelper notificationHelper;

	/**
	 * Static so getInterstitialAdManager can reach it without a service instance. It stays null unless
	 * every ad condition in onCreate holds.
	 */
	private static InterstitialAdManager interstitialAdManager;
	/**
	 * Smallest gap allowed since the last recorded interstitial load before a new ad manager is
	 * created. It defaults to 10 s, or uses the configured seconds when those are positive.
	 */
	private long minIntervalMillis;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes the service start-only; clients cannot bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		DebugLog.logMessage("PowerFastChargeService-onCreate");
		countryInfo = new LocationInfo(this);

		HashMap<String, String> key_Value = new HashMap<String, String>();
		key_Value.put("country", countryInfo.getCountry());
		MobclickAgent.onEvent(this, "create_powerfast_service_count", key_Value);
		// Runs on every creation but only inserts rows while the power-mode table is empty.
		seedDefaultModes(this);

		smartModeManager = SmartModeManager.getInstance(this);
		smartController = SmartModeController.getInstance(this);
		screenCallMonitor = ScreenCallMonitor.getInstance(this);
		notificationHelper = NotificationHelper.getInstance(this);

		String splashInterstitial_date = (String) AppHelper.getPreference(this, "config",
				"splash_int_show_day", String.class, "");
		String currentDateString = AppHelper.getCurrentDate();
		int splashInterstitial_show_count = (Integer) AppHelper.getPreference(this, "config",
				"splash_int_show_count", Integer.class, 0);
		boolean isNewUser = (Boolean) AppHelper.getPreference(this, "config", "is_new_user",
				Boolean.class, true);

		minIntervalMillis = 10 * 1000L;
		long interval = AppHelper.getAdReqInterval(this, 7);
		if (interval > 0l) {
			// Example: a configured interval of 30 gives 30000 ms; 0 or a negative value keeps
			// 10000 ms.
			minIntervalMillis = interval * 1000L;
		}
		// A missing value reads as 0, so the elapsed time is huge and the gap check passes.
		long lastLoadedInterstitialTime = (Long) AppHelper.getPreference(this, "config",
				"service_int_loaded_time", Long.class, 0);

		// All three gates must hold: the gap has elapsed, the splash-ad rule passes and the user
		// is not new. Example: a count of 5 with today's date blocks creation, while a count of 5
		// with yesterday's date allows it.
		if ((System.currentTimeMillis() - lastLoadedInterstitialTime) >= minIntervalMillis) {
			if (splashInterstitial_show_count < 3
					|| StringUtils.isEmpty(splashInterstitial_date) || !splashInterstitial_date.equals(currentDateString)) {
				// is_new_user defaults to true, so without a stored value no ad manager is
				// created.
				if (!isNewUser) {
					interstitialAdManager = new InterstitialAdManager(this);
				}
			}
		}

		// 根据智能模式开关状态广播信息开启或关闭省电效果
		syncSmartModeState();
		startForegroundCompat();
		// Guarded because EventBus throws if the same subscriber registers twice, which could
		// happen if onCreate runs again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Launch is tracked only when the boot receiver started the service (start source 2).
		switch (FastChargeApplication.serviceStartSource) {
			case 2:
				Analytics.trackLaunch(this);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		// Passing true also removes the notification shown by startForeground.
		stopForeground(true);
		if (smartModeManager != null)
			smartModeManager.destroy();
		if (smartController != null)
			smartController.release();
		if (screenCallMonitor != null)
			screenCallMonitor.release();
		if (notificationHelper != null)
			notificationHelper.destroy();
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		if (interstitialAdManager != null) {
			interstitialAdManager.destroyAds();
			// Clearing the static field makes getInterstitialAdManager return null once the
			// service is gone.
			interstitialAdManager = null;
		}
		super.onDestroy();
	}

	/**
	 * ASYNC delivers the event on an EventBus background thread. Any exception is printed and
	 * swallowed, so it never reaches the poster.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(StateHolder state) {
		try {
			notificationHelper.setNotificationEnabled(state.getEnabled());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by NotificationRefreshTask. It uses notificationHelper without a check, so onCreate
	 * must have run.
	 */
	public void setNotificationEnabled(boolean enabled) {
		notificationHelper.setNotificationEnabled(enabled);
	}

	public boolean isSmartModeOn() {
		return smartController.isEnabled();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DebugLog.logMessage("PowerFastChargeService-onStartCommand");
		// 通知栏状态刷新
		boolean isNotification = SharedPrefsHelper.getPreferences(this).getBoolean("notification", true);
		if (isNotification) {
			// A Handler made without a Looper binds to the calling thread. onStartCommand runs on
			// the main thread, so the refresh runs there about 1000 ms later.
			Handler handler = new Handler();
			handler.postDelayed(new NotificationRefreshTask(this), 1000);
		}
		// The intent is null when the system restarts this sticky service, and then the superclass
		// call is skipped.
		if (intent != null) {
			super.onStartCommand(intent, flags, startId);
		}
		// START_STICKY asks the system to recreate the service after it is killed, later calling
		// onStartCommand with a null intent.
		return START_STICKY;
	}

	/**
	 * When the table has no rows, inserts two: a fixed saver preset (type 0, not in use), then a
	 * snapshot of the current device settings (type 1, marked in use). One object is reused, and
	 * every field is reassigned before the second insert.
	 */
	private void seedDefaultModes(Context context) {
		if (OrmDBHelper.getHelper().getSaverModeBeanDao().getSaverModeBeanCount() < 1) {
			ItemPowerMode saverMode = new ItemPowerMode();
			saverMode.isUsed = false;
			saverMode.lightness = 20;
			saverMode.timeOut = 15;
			saverMode.isVibrate = false;
			saverMode.isWiFi = true;
			saverMode.isBluetooth = false;
			saverMode.isMobileData = false;
			saverMode.isAutoSync = false;
			saverMode.isHaptic = false;
			saverMode.modeType = 0;
			saverMode.modeName = context.getString(R.string.smsr_power_mode);
			OrmDBHelper.getHelper().getSaverModeBeanDao().insert(saverMode);

			saverMode.isUsed = true;
			// Maps brightness from 0–255 to a percentage with integer division. Example: 128 gives
			// 12800 / 255 = 50.
			saverMode.lightness = (BatteryUtils.getBrightness(context) * 100) / 255;
			// Converts the timeout from milliseconds to seconds. Example: 30000 gives 30.
			saverMode.timeOut = BatteryUtils.getScreenTimeout(context) / 1000;
			saverMode.isVibrate = BatteryUtils.isVibrateOn(context);
			// Enabled and enabling both count as WiFi on.
			saverMode.isWiFi = BatteryUtils.getWifiState(context) == WifiManager.WIFI_STATE_ENABLED
					|| BatteryUtils.getWifiState(context) == WifiManager.WIFI_STATE_ENABLING;
			saverMode.isBluetooth = BatteryUtils.isBluetoothEnabled();
			saverMode.isMobileData = BatteryUtils.isMobileDataEnabled(context, null);
			saverMode.isAutoSync = BatteryUtils.isAutoSyncEnabled();
			// Only a setting value of 1 counts as haptic feedback on.
			saverMode.isHaptic = BatteryUtils.getHapticFeedback(context) == 1;
			saverMode.modeType = 1;
			saverMode.modeName = context.getString(R.string.smsr_default_power_mode);
			OrmDBHelper.getHelper().getSaverModeBeanDao().insert(saverMode);
		}
	}

	/**
	 * Calls startForeground only below API 18; on later versions nothing happens. Exceptions are
	 * dropped so a failure here cannot abort onCreate.
	 */
	private void startForegroundCompat() {
		try {
			if (Build.VERSION.SDK_INT < 18) {
				startForeground(9527518, new Notification());
			}
		} catch (Exception e) {
		}
	}

	public void syncSmartModeState() {
		// The value defaults to true and is written back, so the default becomes stored on first
		// run.
		boolean bSmartOn = (Boolean) AppHelper.getPreference(this, "config",
				"smart_mode_off_on", Boolean.class, true);
		AppHelper.setPreference(this, "config", "smart_mode_off_on", bSmartOn);
		// Exactly one of the two actions is broadcast, matching the stored state.
		if (bSmartOn) {
			Intent powerEffectBroadcast = new Intent("broadcast_smart_mode_on");
			this.sendBroadcast(powerEffectBroadcast);
		} else {
			Intent powerEffectBroadcast = new Intent("broadcast_smart_mode_off");
			this.sendBroadcast(powerEffectBroadcast);
		}
	}

	/**
	 * Returns null before onCreate, when any ad gate failed, or after onDestroy.
	 */
	public static InterstitialAdManager getInterstitialAdManager() {
		return interstitialAdManager;
	}

}
