/*
 * Maintains one ongoing status-bar notification that shows battery percentage, temperature, and an
 * estimated time to full charge or remaining use. Its tap targets open SplashActivity with a
 * target screen name. A single instance, created for the service, registers BatteryStatusReceiver,
 * which writes the battery fields here and posts message 1. NotificationHandler then calls
 * refreshNotification, which checks the "notification" setting and either rebuilds the
 * notification through showNotification or cancels it. setNotificationEnabled stores that setting,
 * and destroy clears the instance, any pending redraw, the notification and the receiver.
 */
package com.teltator.fastcharge.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.activity.FastChargeApplication;
import com.teltator.fastcharge.activity.SplashActivity;
import com.teltator.fastcharge.service.PowerFastChargeService;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.BatteryTimeUtils;
import com.teltator.fastcharge.util.BatteryUtils;
import com.teltator.fastcharge.util.SharedPrefsHelper;

/**
 * 状态栏通知帮助类
 *
 **/
public class NotificationHelper {

	private PowerFastChargeService service;
	/**
	 * Built with this object so it can write the package-private fields below; it is registered in
	 * the constructor and unregistered in destroy.
	 */
	private final BroadcastReceiver batteryReceiver = new BatteryStatusReceiver(this);
	private static NotificationHelper instance = null;
	/**
	 * Each message 1 sent to this handler leads to one refreshNotification call.
	 */
	Handler handler = new NotificationHandler(this);
	/**
	 * Never reassigned, so every build passes 0 as the notification time.
	 */
	private long whenTime = 0;
	int batteryLevel;
	/**
	 * Minutes shown at 100% while the trickle is not finished; a negative value is displayed as
	 * 15.
	 */
	int count = 15;
	int temperature;
	int energy = 0;
	double batteryCapacity = 0;
	/**
	 * Value used until the first battery broadcast arrives.
	 */
	double voltage = 3.9;
	boolean charging = false;
	boolean acPlugged = false;
	private FastChargeApplication app;

	/**
	 * Creates the helper on first use; later calls return the same object and ignore the service
	 * passed, until destroy clears it.
	 */
	public static NotificationHelper getInstance(PowerFastChargeService service) {
		if (instance != null) {
			return instance;
		} else {
			instance = new NotificationHelper(service);
			return instance;
		}
	}

	/**
     * 根据剩余电量获取数字小图标id
     */
    private int getNumberIconId(int batteryLevel){
        // Builds a drawable name, e.g. 7 gives "number_07", 57 gives "number_57" and 100 gives
        // "number_100". A level of 0 also maps to "number_01".
        StringBuilder builder=new StringBuilder("number_");
        if(batteryLevel==0){
            builder.append("01");
        }else if(batteryLevel<10){
            builder.append("0").append(String.valueOf(batteryLevel));
        }else{
            builder.append(String.valueOf(batteryLevel));
        }

        // getIdentifier returns 0 when no drawable has that name.
        return service.getResources().getIdentifier(builder.toString(), "drawable", service.getBaseContext().getPackageName());
    }

	private NotificationHelper(PowerFastChargeService service) {
		this.service = service;
		app = (FastChargeApplication) service.getApplication();
		// Capacity is read once here; BatteryStatusReceiver uses it on every broadcast to derive
		// energy.
		batteryCapacity = BatteryUtils.getBatteryCapacity(app);

		// register battery receiver
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);

		filter.addAction("com.notifications.intent.action.ButtonClick");
		filter.addAction("stop_trickle_action");
		filter.addAction("update_countdown_action");
		// On API levels below 11, neither the receiver nor the first redraw is set up.
		if (Build.VERSION.SDK_INT >= 11) {
			service.registerReceiver(batteryReceiver, filter);
			// Schedules the first draw half a second after registering.
			handler.sendEmptyMessageDelayed(1, 500L);
		}

	}

	private void showNotification() {
		Notification notify;
		RemoteViews remoteViews;
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				service);
		builder.setOngoing(true);
		builder.setPriority(NotificationCompat.PRIORITY_MAX);//高优先级
		builder.setWhen(this.whenTime);

		remoteViews = new RemoteViews(service.getPackageName(),
				R.layout.status_bar_layout);

		//设置大图标
		remoteViews.setImageViewResource(R.id.status_bar_notification_icon, R.drawable.default_icon);
        //是否充电
		if (this.charging) {
			/**
			 * 根据充电方式,获取充电状态下充到100%需要的时间
			 */
			remoteViews.setTextViewText(R.id.status_bar_tv, service.getResources()
					.getString(R.string.text_battery_timing_charging));
			// Time to full is the per-percent charge time for AC or non-AC charging times the
			// missing percent; at 70%, for example, the rate is multiplied by 30. Index 0 of the
			// result is shown as hours and index 1 as minutes.
			long[] time = BatteryTimeUtils.toHourMinute((this.acPlugged ? BatteryUtils.getChargeTimePerPercent(true)
					: BatteryUtils.getChargeTimePerPercent(false)) * (100 - this.batteryLevel));
			//小时数为0时隐藏小时
			if (time[0] == 0L) {
				// Zero hours hides both the hour value and its label; from 1 to 9, the hour is
				// zero-padded, so 3 shows as "03".
				remoteViews.setViewVisibility(R.id.status_bar_hour, View.GONE);
				remoteViews.setViewVisibility(R.id.status_bar_h, View.GONE);
				remoteViews.setTextViewText(R.id.status_bar_h, service.getString(R.string.duration_hour));
			} else if (time[0] < 10L) {
				remoteViews.setViewVisibility(R.id.status_bar_hour, View.VISIBLE);
				remoteViews.setViewVisibility(R.id.status_bar_h, View.VISIBLE);
				remoteViews.setTextViewText(R.id.status_bar_h, service.getString(R.string.duration_hour));
				remoteViews.setTextViewText(R.id.status_bar_hour, "0" + time[0]);
			} else {
				remoteViews.setViewVisibility(R.id.status_bar_hour, View.VISIBLE);
				remoteViews.setViewVisibility(R.id.status_bar_h, View.VISIBLE);
				remoteViews.setTextViewText(R.id.status_bar_h, service.getString(R.string.duration_hour));
				remoteViews.setTextViewText(R.id.status_bar_hour, time[0] + "");
			}
			// Ten or more minutes are shown as is. Below 10, the minutes are padded unless the
			// battery is at 100%. At 100%, the display shows either the trickle-finished text or
			// the countdown.
			if (time[1] >= 10L) {
				remoteViews.setViewVisibility(R.id.status_bar_min, View.VISIBLE);
				remoteViews.setTextViewText(R.id.status_bar_min, service.getString(R.string.duration_min));
				remoteViews.setTextViewText(R.id.status_bar_minute, time[1] + "");
			} else if (this.batteryLevel != 100) {
				remoteViews.setViewVisibility(R.id.status_bar_min, View.VISIBLE);
				remoteViews.setTextViewText(R.id.status_bar_min, service.getString(R.string.duration_min));
				remoteViews.setTextViewText(R.id.status_bar_minute, "0" + time[1]);
			} else if (SharedPrefsHelper.getChargeStatePrefs(service).getBoolean(
					"trickle_is_finish", false)) {
				// Once trickle_is_finish is stored, the minute value shows the fill_charge_off
				// text and the minute label is hidden.
				remoteViews.setTextViewText(R.id.status_bar_minute, service
						.getText(R.string.fill_charge_off));
				remoteViews.setViewVisibility(R.id.status_bar_min, View.GONE);
			} else {
				remoteViews.setViewVisibility(R.id.status_bar_min, View.VISIBLE);
				//充电结束倒计时
				if ((this.count < 10) && (this.count >= 0)) {
					// A countdown from 0 to 9 is padded, e.g. 5 shows as "05"; 10 or more is shown
					// as is.
					remoteViews.setTextViewText(R.id.status_bar_min, service.getString(R.string.duration_min));
					remoteViews.setTextViewText(R.id.status_bar_minute, "0"
							+ this.count);
				} else if (this.count < 0) {
					remoteViews.setTextViewText(R.id.status_bar_min, service.getString(R.string.duration_min));
					remoteViews.setTextViewText(R.id.status_bar_minute, "15");
				} else {
					remoteViews.setTextViewText(R.id.status_bar_min, service.getString(R.string.duration_min));
					remoteViews.setTextViewText(R.id.status_bar_minute,
							this.count + "");
				}
			}
		} else {
			//剩余可用时间
			remoteViews.setTextViewText(R.id.status_bar_tv, service.getResources().getString(
					R.string.text_battery_timing));
			remoteViews.setViewVisibility(R.id.status_bar_hour, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.status_bar_h, View.VISIBLE);
			// Remaining use is the per-percent discharge time times the current percent; at 40%,
			// for example, the rate is multiplied by 40.
			long time[] = BatteryTimeUtils.toHourMinute(BatteryUtils.getDischargeTimePerPercent((FastChargeApplication) service
					.getApplication()) * this.batteryLevel);
			if (time[0] == 0L) {
				remoteViews.setViewVisibility(R.id.status_bar_hour, View.GONE);
				remoteViews.setViewVisibility(R.id.status_bar_h, View.GONE);
			} else if (time[0] < 10L) {
				remoteViews.setViewVisibility(R.id.status_bar_hour, View.VISIBLE);
				remoteViews.setTextViewText(R.id.status_bar_h, service.getString(R.string.duration_hour));
				remoteViews.setViewVisibility(R.id.status_bar_h, View.VISIBLE);
				remoteViews.setTextViewText(R.id.status_bar_hour, "0" + time[0]);
			} else {
				remoteViews.setViewVisibility(R.id.status_bar_hour, View.VISIBLE);
				remoteViews.setTextViewText(R.id.status_bar_h, service.getString(R.string.duration_hour));
				remoteViews.setViewVisibility(R.id.status_bar_h, View.VISIBLE);
				remoteViews.setTextViewText(R.id.status_bar_hour, time[0] + "");
			}
			// While discharging, minutes are always visible and are zero-padded below 10.
			if (time[1] < 10L) {
				remoteViews.setViewVisibility(R.id.status_bar_min, View.VISIBLE);
				remoteViews.setTextViewText(R.id.status_bar_minute, "0" + time[1]);
				remoteViews.setTextViewText(R.id.status_bar_min, service.getString(R.string.duration_min));
			} else {
				remoteViews.setViewVisibility(R.id.status_bar_min, View.VISIBLE);
				remoteViews.setTextViewText(R.id.status_bar_minute, time[1] + "");
				remoteViews.setTextViewText(R.id.status_bar_min, service.getString(R.string.duration_min));
			}
		}

		/**
		 * 根据电池电量显示不同的电池图标
		 */
		if (this.batteryLevel == 100) {
			// Icon bands: 100 shows full, 60–99 shows mid, 20–59 shows low, and anything below 20
			// shows the battery_charging image.
			remoteViews.setImageViewResource(R.id.status_bar_battery_power, R.drawable.battery_full);
		} else if ((this.batteryLevel < 100) && (this.batteryLevel >= 60)) {
			remoteViews.setImageViewResource(R.id.status_bar_battery_power, R.drawable.battery_mid);
		} else if ((this.batteryLevel < 60) && (this.batteryLevel >= 20)) {
			remoteViews.setImageViewResource(R.id.status_bar_battery_power, R.drawable.battery_low);
		} else {
			remoteViews.setImageViewResource(R.id.status_bar_battery_power, R.drawable.battery_charging);
		}

		/**
		 * 电池温度
		 */
		if (this.temperature >= 80) {
			// 80 and above uses temp_extremely, 40–79 is high and 20–39 is mid.
			remoteViews
					.setImageViewResource(R.id.status_bar_temperature, R.drawable.temp_extremely);
		} else if ((this.temperature < 80) && (this.temperature >= 40)) {
			remoteViews
					.setImageViewResource(R.id.status_bar_temperature, R.drawable.temp_high);
		} else if ((this.temperature < 40) && (this.temperature >= 20)) {
			remoteViews
					.setImageViewResource(R.id.status_bar_temperature, R.drawable.temp_mid);
		} else {
			// Readings below 20, including negative ones, show temp_low.
			remoteViews
					.setImageViewResource(R.id.status_bar_temperature, R.drawable.temp_low);
		}

		remoteViews.setTextViewText(R.id.status_bar_left, this.batteryLevel
				+ "%");
		remoteViews.setTextViewText(R.id.status_bar_temperature_bottom, this.temperature
				+ "°C");
		remoteViews.setTextViewText(R.id.tv_optimize_tip, service.getResources()
				.getString(R.string.one_key_optimize));

		//距上次显示一键优化提示的时间
		long last_show_optimize_icon_time = (long) AppHelper.getPreference(service, "config",
				"notify_optimize_tip_time", Long.class, 0);
		// A stored time of 0, the default, means the button appears on the first draw.
		if (System.currentTimeMillis() - last_show_optimize_icon_time >= DateUtils.HOUR_IN_MILLIS) {
			//满1小时,显示一键优化按钮
			remoteViews.setViewVisibility(R.id.btn_one_key_optimize, View.VISIBLE);
		} else {
			remoteViews.setViewVisibility(R.id.btn_one_key_optimize, View.INVISIBLE);
		}

		Intent intent = new Intent(service, SplashActivity.class);
		// NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK replaces
		// any existing task for it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("from", "toolbar");
		intent.putExtra("to", "MainActivity");
		// Each target uses its own request code (1 to 4). PendingIntents that differ only in
		// extras are treated as the same, so a shared code with FLAG_UPDATE_CURRENT would make all
		// four targets open one screen.
		PendingIntent mainIntent = PendingIntent.getActivity(service, 1,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.status_bar_ll, mainIntent);

		Intent pendingIntent = new Intent(service, SplashActivity.class);
		pendingIntent.putExtra("from", "toolbar");
		pendingIntent.putExtra("to", "ChargeActivity");
		pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent mapsIntent = PendingIntent.getActivity(service, 2,
				pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.status_bar_notification_remain_charge,
				mapsIntent);
		// The charge target is bound to two views.
		remoteViews.setOnClickPendingIntent(R.id.status_bar_ripple_btn, mapsIntent);

		Intent launchGallery = new Intent(service, SplashActivity.class);
		launchGallery.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		launchGallery.putExtra("from", "toolbar");
		launchGallery.putExtra("to", "PowerModeActivity");
		PendingIntent modeIntent = PendingIntent.getActivity(service, 3,
				launchGallery, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.status_bar_charge_mode, modeIntent);

		Intent launchContacts = new Intent(service, SplashActivity.class);
		launchContacts.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		launchContacts.putExtra("from", "toolbar");
		launchContacts.putExtra("to", "BatterySaverActivity");
		PendingIntent intentAdmin = PendingIntent.getActivity(service, 4,
				launchContacts, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.status_bar_save_electricity,
				intentAdmin);

		builder.setContent(remoteViews);
		// The small icon is the number drawable for the current percent, found through
		// getNumberIconId.
		builder.setSmallIcon(getNumberIconId(batteryLevel));
		notify = builder.build();
		// This assignment replaces any flags build() set, leaving only FLAG_ONGOING_EVENT.
		notify.flags = Notification.FLAG_ONGOING_EVENT;

		NotificationManager notificationManager = (NotificationManager) service
				.getSystemService("notification");
		// ID 10002 matches cancelNotification, so repeated draws update this one entry, and a
		// cancel removes it.
		notificationManager.notify(10002, notify);
	}

	public void cancelNotification() {
		NotificationManager notificationManager = (NotificationManager) service
				.getSystemService("notification");
		notificationManager.cancel(10002);
	}

	public void setNotificationEnabled(boolean enabled) {
		// Disabling stores false and cancels at once. Enabling stores true and schedules a redraw
		// only on API levels above 10. commit writes the value synchronously before the redraw can
		// read it.
		if (!enabled) {
			// 关闭通知栏
			SharedPrefsHelper.getSettingsPrefs(service).edit()
					.putBoolean("notification", false).commit();
			cancelNotification();
		} else if (Build.VERSION.SDK_INT > 10) {
			//打开通知栏
			SharedPrefsHelper.getSettingsPrefs(service).edit()
					.putBoolean("notification", true).commit();
			handler.sendEmptyMessageDelayed(1, 500L);
		}
	}

	public void refreshNotification() {
		// On API 14 and below, a refresh neither shows nor cancels. An unset setting counts as
		// enabled.
		if (Build.VERSION.SDK_INT > 14) {
			boolean shown = SharedPrefsHelper.getSettingsPrefs(service).getBoolean(
					"notification", true);
			if (shown) {
				try {
					// An exception while building or posting is printed and dropped, so whatever
					// was last posted stays visible.
					showNotification();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				cancelNotification();
			}
		}
	}

	public void destroy() {
		// Clearing the instance makes the next getInstance call build a fresh helper and register
		// a new receiver.
		instance = null;
		// A redraw still pending would post the notification again.
		handler.removeMessages(1);
		cancelNotification();
		try {
			// The receiver is only registered on API 11 and above, so the unregister can throw;
			// that exception is ignored.
			service.unregisterReceiver(batteryReceiver);
		} catch (Exception e) {
		}

	}
}
