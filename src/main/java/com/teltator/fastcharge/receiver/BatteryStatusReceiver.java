/*
 * Copies values from battery-changed broadcasts into the package-private fields of the
 * NotificationHelper that created it: temperature, percentage, voltage, estimated energy, charging
 * state and AC state. Two custom actions set that helper's countdown instead. After every handled
 * action except the button click, it posts message 1 to the helper's handler, which redraws the
 * notification half a second later. The helper owns all the state written here and registers and
 * unregisters this receiver.
 */
package com.teltator.fastcharge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class BatteryStatusReceiver extends BroadcastReceiver {
    private final NotificationHelper helper;

    BatteryStatusReceiver(NotificationHelper helper) {
        this.helper = helper;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_BATTERY_CHANGED:
                helper.temperature = intent.getIntExtra("temperature", 0);
                // Readings above 100 are divided by 10 until they are at most 100, e.g. 315
                // becomes 31 after one division.
                if (helper.temperature > 0 && helper.temperature > 100) {
                    while (helper.temperature > 100) {
                        helper.temperature /= 10;
                    }
                }
                // Percentage is computed the same way as level * 100 / scale, e.g. 30 of 50 gives
                // 60.
                helper.batteryLevel = 100 * intent.getIntExtra("level", 100) / intent.getIntExtra("scale", 0);
                int v = intent.getIntExtra("voltage", 0);
                // Voltage is scaled by its magnitude: below 10 it is used as is, 10 to 999 is
                // divided by 100, and 1000 or more is divided by 1000, so both 4200 and 420 give
                // 4.2.
                double voltage = v < 1000 ? v < 10 ? v / 1.0 : v / 100.0 : v / 1000.0;
                helper.voltage = voltage;
                // Energy is capacity times percentage, then floored to a multiple of 10 by the
                // next line, e.g. capacity 2915 at 50% gives 1457, which becomes 1450.
                helper.energy = (int) (helper.batteryCapacity * helper.batteryLevel / 100.0);
                helper.energy = helper.energy / 10 * 10;
                // Both CHARGING and FULL count as charging; every other status, including the
                // default of 1 when the extra is missing, counts as not charging.
                switch (intent.getIntExtra("status", 1)) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        helper.charging = true;
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        helper.charging = true;
                        break;
                    default:
                        helper.charging = false;
                        break;
                }
                // The plug type is only read while charging, so acPlugged keeps its previous value
                // otherwise. Only AC sets it to true.
                if (helper.charging) {
                    switch (intent.getIntExtra("plugged", 1)) {
                        case BatteryManager.BATTERY_PLUGGED_AC:
                            helper.acPlugged = true;
                            break;
                        case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                            helper.acPlugged = false;
                            break;
                        case BatteryManager.BATTERY_PLUGGED_USB:
                            helper.acPlugged = false;
                            break;
                        default:
                            helper.acPlugged = false;
                            break;
                    }
                }
                helper.handler.sendEmptyMessageDelayed(1, 500L);
                break;
            case "stop_trickle_action":
                // Stopping the trickle resets the countdown to 15.
                helper.count = 15;
                helper.handler.sendEmptyMessageDelayed(1, 500L);
                break;
            case "update_countdown_action":
                // The countdown is taken from the extra, or 0 when the extra is absent.
                helper.count = intent.getIntExtra("countdown_extra", 0);
                helper.handler.sendEmptyMessageDelayed(1, 500L);
                break;
            case "com.notifications.intent.action.ButtonClick":
                break;
        }
    }
}
