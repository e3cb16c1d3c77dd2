/*
 * Shows a full-screen dialog with a transparent background that compares one power mode's stored
 * settings with the device's current ones. onCreate reads each live setting through BatteryUtils
 * and fills one labeled row per setting. A row is tinted battery green when the mode differs from
 * the device. For vibration, mobile data, Bluetooth and sync, a differing row shows the device's
 * current state with the open or close text, and a matching row shows the opened or closed text.
 * The mode is fixed at construction, and the rows reflect device state as read during onCreate.
 */
package com.teltator.fastcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.db.ItemPowerMode;
import com.teltator.fastcharge.util.BatteryUtils;

public class PowerModeDetailDialog extends Dialog {

	private Context context = null;
	private ItemPowerMode mode = null;
	/**
	 * Consulted only when the mode's modeType is 0, to pick a built-in title; -1 falls through to
	 * the mode's own name.
	 */
	private int subType = -1;
	TextView titleView;
	TextView messageView;
	OnModeSelectListener listener = null;

	public PowerModeDetailDialog(Context context, ItemPowerMode mode, int subType) {
		super(context, R.style.Dialog_Fullscreen);
		// Cleared so that only the layout's own drawing shows within the full-screen dialog style.
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		this.context = context;
		this.mode = mode;
		this.subType = subType;
	}

	/*
	 * 格式化时间显示
	 */
	private String formatTimeout(int time) {
		String str = "";
		// Known durations in seconds get a localized unit, so 60 gives 1 plus the minute string.
		// Other values fall back to whole minutes with a literal min suffix, truncated: 90 gives
		// 1min, and 45, below a minute, gives 45s.
		switch (time) {
		case 15:
			str = 15 + context.getString(R.string.phonelock_limit_seconds);
			break;
		case 30:
			str = 30 + context.getString(R.string.phonelock_limit_seconds);
			break;
		case 60:
			str = 1 + context.getString(R.string.phonelock_limit_minute);
			break;
		case 120:
			str = 2 + context.getString(R.string.phonelock_limit_minute);
			break;
		case 300:
			str = 5 + context.getString(R.string.phonelock_limit_minute);
			break;
		case 600:
			str = 10 + context.getString(R.string.phonelock_limit_minute);
			break;
		case 1800:
			str = 30 + context.getString(R.string.phonelock_limit_minute);
			break;
		default:
			int min = time / 60;
			if(min > 0) {
				str = min + "min";
			} else {
				str = time + "s";
			}
		}
		return str;
	}

	public void setListener(OnModeSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_mode_detail);
		titleView = (TextView) findViewById(R.id.setting_mode_name);

		messageView = (TextView) findViewById(R.id.message);
		View modeBrightness = findViewById(R.id.mode_brightness);
		TextView brightnessValue = (TextView) modeBrightness.findViewById(R.id.value);
		boolean isAutoBrightness = BatteryUtils.isAutoBrightness(context);
		int systemBrightness = BatteryUtils.getBrightness(context);
		// In manual system brightness, a lightness of 0 (auto) falls to the else branch below, so
		// it is always shown as auto and tinted green.
		if (!isAutoBrightness) {
			if (mode.lightness == 0) {
				brightnessValue.setText(R.string.mode_light_auto);
				brightnessValue.setTextColor(context.getResources().getColor(R.color.battery_green));
			}
			// System brightness is 0 to 255, lightness a percentage. Within 1 of the converted
			// level counts as matching: system 128 gives 50, so 49 to 51 match. Auto (0) never matches.
			if (mode.lightness != 0 && (mode.lightness == systemBrightness * 100 / 255 + 1 || mode.lightness == systemBrightness * 100 / 255 - 1 || mode.lightness == systemBrightness * 100 / 255)) {
				// A match keeps the layout's default text color.
				brightnessValue.setText(mode.lightness + "%");
			} else {
				brightnessValue.setText(mode.lightness == 0 ? context.getString(R.string.mode_light_auto) : mode.lightness + "%");
				brightnessValue.setTextColor(context.getResources().getColor(R.color.battery_green));
			}
		} else {
			// With system auto-brightness, a mode set to auto (0) counts as matching, and any
			// percentage counts as differing.
			if (mode.lightness == 0) {
				brightnessValue.setText(R.string.mode_light_auto);
			} else {
				brightnessValue.setText(mode.lightness + "%");
				brightnessValue.setTextColor(context.getResources().getColor(R.color.battery_green));
			}
		}
		((TextView) modeBrightness.findViewById(R.id.name)).setText(R.string.mode_detail_brightness);

		View modeTimeout = findViewById(R.id.mode_timeout);
		TextView timeoutValue = (TextView) modeTimeout.findViewById(R.id.value);
		// The system timeout is divided by 1000 with integer division before comparing with
		// mode.timeOut, so 30500 gives 30 and matches a 30 second mode.
		if (BatteryUtils.getScreenTimeout(context) / 1000 != mode.timeOut) {
			timeoutValue.setTextColor(context.getResources().getColor(R.color.battery_green));
		}
		// The text always shows the mode's timeout, even when it differs; only the color marks the
		// difference.
		timeoutValue.setText(formatTimeout(mode.timeOut));
		((TextView) modeTimeout.findViewById(R.id.name)).setText(R.string.mode_detail_screenoff);

		View modeVibrate = findViewById(R.id.mode_vibration);
		TextView vibrateValue = (TextView) modeVibrate.findViewById(R.id.value);
		boolean isCurrentVibrating = BatteryUtils.isVibrateOn(context);
		if (mode.isVibrate != isCurrentVibrating) {
			vibrateValue.setTextColor(context.getResources().getColor(R.color.battery_green));
			// The two checks are complementary, so exactly one text is set, naming the device's
			// current state.
			if (isCurrentVibrating) {
				vibrateValue.setText(R.string.open);
			}
			if (!isCurrentVibrating) {
				vibrateValue.setText(R.string.close);
			}
		} else {
			if (mode.isVibrate) {
				vibrateValue.setText(R.string.mode_opened);
			} else {
				vibrateValue.setText(R.string.mode_closed);
			}
		}
		((TextView) modeVibrate.findViewById(R.id.name)).setText(R.string.mode_detail_vibrate);

		View modeWifi = findViewById(R.id.mode_wifi);
		TextView wifiValue = (TextView) modeWifi.findViewById(R.id.value);
		int wifiState = BatteryUtils.getWifiState(context);
		// Wi-Fi is compared against the exact enabled and disabled states. Any other state, such
		// as enabling, counts as differing whichever way the mode is set. A differing row shows
		// the opposite of the mode's setting, not a value read from the live state.
		if (mode.isWiFi == true) {
			if(wifiState == WifiManager.WIFI_STATE_ENABLED) {
				wifiValue.setText(R.string.mode_opened);
			} else {
				wifiValue.setText(R.string.close);
				wifiValue.setTextColor(context.getResources().getColor(R.color.battery_green));
			}
		} else {
			if(wifiState == WifiManager.WIFI_STATE_DISABLED) {
				wifiValue.setText(R.string.mode_closed);
			} else {
				wifiValue.setText(R.string.open);
				wifiValue.setTextColor(context.getResources().getColor(R.color.battery_green));
			}
		}
		((TextView) modeWifi.findViewById(R.id.name)).setText(R.string.mode_detail_wifi);

		// The mobile data row is shown only up to API level 19 and is hidden above it.
		if (Build.VERSION.SDK_INT > 19) {
			findViewById(R.id.mode_gprs).setVisibility(View.GONE);
		} else {
			View modeGprs = findViewById(R.id.mode_gprs);
			TextView gprsValue = (TextView) modeGprs.findViewById(R.id.value);
			boolean isMobileData = BatteryUtils.isMobileDataEnabled(context, null);
			if (mode.isMobileData != isMobileData) {
				gprsValue.setTextColor(context.getResources().getColor(R.color.battery_green));
				if (isMobileData) {
					gprsValue.setText(R.string.open);
				}
				if (!isMobileData) {
					gprsValue.setText(R.string.close);
				}
			} else {
				if (mode.isMobileData) {
					gprsValue.setText(R.string.mode_opened);
				} else {
					gprsValue.setText(R.string.mode_closed);
				}
			}
			((TextView) modeGprs.findViewById(R.id.name)).setText(R.string.mode_detail_gprs);
		}

		View modeBluetooth = findViewById(R.id.mode_bluetooth);
		TextView bluetoothValue = (TextView) modeBluetooth.findViewById(R.id.value);
		boolean isCurrentBluetoothOpen = BatteryUtils.isBluetoothEnabled();
		
		// Bluetooth and sync below follow the same pattern: green with open or close for the
		// current state when it differs, opened or closed for the mode when it matches.
		if (isCurrentBluetoothOpen != mode.isBluetooth) {
			bluetoothValue.setTextColor(context.getResources().getColor(R.color.battery_green));
			if (isCurrentBluetoothOpen) {
				bluetoothValue.setText(R.string.open);
			} else {
				bluetoothValue.setText(R.string.close);
			}
		} else {
			if (mode.isBluetooth) {
				bluetoothValue.setText(R.string.mode_opened);
			} else {
				bluetoothValue.setText(R.string.mode_closed);
			}
		}
		((TextView) modeBluetooth.findViewById(R.id.name)).setText(R.string.mode_detail_bluetooth);

		View modeSync = findViewById(R.id.mode_sync);
		TextView syncValue = (TextView) modeSync.findViewById(R.id.value);
		boolean isCurrentAutoSync = BatteryUtils.isAutoSyncEnabled(); 
		if (isCurrentAutoSync != mode.isAutoSync) {
			syncValue.setTextColor(context.getResources().getColor(R.color.battery_green));
			if (isCurrentAutoSync) {
				syncValue.setText(R.string.open);
			} else {
				syncValue.setText(R.string.close);
			}
		} else {
			if (mode.isAutoSync) {
				syncValue.setText(R.string.mode_opened);
			} else {
				syncValue.setText(R.string.mode_closed);
			}
		}
		((TextView) modeSync.findViewById(R.id.name)).setText(R.string.mode_detail_autoSync);

		View modeHaptic = findViewById(R.id.mode_haptic_feedback);
		TextView hapticValue = (TextView) modeHaptic.findViewById(R.id.value);
		// Haptic feedback is not compared with the device; the row always shows the mode's own
		// setting without the green tint.
		hapticValue.setText(mode.isHaptic ? R.string.mode_opened : R.string.mode_closed);
		((TextView) modeHaptic.findViewById(R.id.name)).setText(R.string.mode_detail_haptic);

		TextView name = (TextView) findViewById(R.id.setting_mode_name_mm);
		// modeType 1 uses the whitelist title. modeType 0 picks a built-in title for subType 0 to
		// 2 and falls back to modeName for any other subType, including the default -1. Any other
		// modeType shows modeName.
		if (mode.modeType == 1) {
			name.setText(R.string.battery_whitelist_mode);
		} else if (mode.modeType == 0) {
			switch (subType) {
			case 0:
				name.setText(R.string.titlebar_base_text_smart);
				break;
			case 1:
				name.setText(R.string.mode_gaming);
				break;
			case 2:
				name.setText(R.string.mode_theater);
				break;
			default:
				name.setText(mode.modeName);
			}
		} else {
			name.setText(mode.modeName);
		}
	}
}
