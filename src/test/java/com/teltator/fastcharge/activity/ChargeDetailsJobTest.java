/*
 * Opens ChargeActivity through SplashActivity's ChargeActivity route, then sends sticky battery
 * broadcasts for charging on AC, charging on USB, full and low discharging. After each broadcast
 * it compares one string built from the header texts, the lit star row and the wave state. The
 * package-private static helpers build and send these broadcasts and read visible text, lit rows,
 * durations and wave colours; BoostChargingJobTest imports them.
 */
package com.teltator.fastcharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.util.BatteryUtils;
import com.teltator.fastcharge.view.WaveLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** Job 14: the charge details opened from the notification (Splash to=ChargeActivity), fed battery broadcasts in each level band. */
@RunWith(RobolectricTestRunner.class)
public class ChargeDetailsJobTest {

    /**
     * Scale is fixed at 100, so level is the percentage directly.
     */
    static Intent battery(int level, int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
                .putExtra("status", status).putExtra("plugged", plugged);
    }

    static void send(Intent intent) {
        // Sticky, so screens that register later still get the last state; idling delivers it
        // before the caller reads the views.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /** The text as the user sees it, "-" when it or a parent is hidden. */
    static String text(View root, int id) {
        TextView t = (TextView) root.findViewById(id);
        // isShown is false if the view or any ancestor is not visible.
        return t.isShown() ? t.getText().toString() : "-";
    }

    /** Index of the row whose title has the lit colour, -1 when none is lit. */
    static int lit(View root, int titleId, int color, int... rows) {
        for (int i = 0; i < rows.length; i++) {
            // A row is lit when its title's current text colour equals the given colour exactly;
            // the first match wins.
            if (((TextView) root.findViewById(rows[i]).findViewById(titleId)).getCurrentTextColor() == color) {
                return i;
            }
        }
        return -1;
    }

    /** Hours ("-" when 0) and minutes as the screens show them. */
    static String hm(long minutes) {
        // For example, 135 minutes gives "02 15", and 15 minutes gives "- 15".
        return (minutes / 60 == 0 ? "-" : String.format("%02d", minutes / 60)) + " " + String.format("%02d", minutes % 60);
    }

    /** The wave's colour (as the colour resource's value) and whether it runs. */
    static String wave(Activity a, int id) {
        WaveLoadingView wave = (WaveLoadingView) a.findViewById(id);
        // waveColor is read by reflection from the view's field. An opaque green 0xff00ff00, for
        // example, gives "#ff00ff00 running" while animating.
        return color((Integer) ReflectionHelpers.getField(wave, "waveColor")) + (wave.isAnimating() ? " running" : " still");
    }

    static String color(int value) {
        // toHexString prints the unsigned form, so an opaque colour shows all eight digits with
        // alpha first.
        return "#" + Integer.toHexString(value);
    }

    static String color(Activity a, int res) {
        return color(a.getResources().getColor(res));
    }

    private static String seen(ChargeActivity a) {
        View v = a.getWindow().getDecorView();
        return text(v, R.id.charging_header_title) + " " + text(v, R.id.charging_header_status) + " "
                + text(v, R.id.charging_header_percent) + " " + text(v, R.id.charging_header_detail2) + " star "
                + lit(v, R.id.star_title, a.getResources().getColor(R.color.star_current),
                R.id.charging_star_row_1, R.id.charging_star_row_2, R.id.charging_star_row_3)
                + " " + wave(a, R.id.charging_wave_loading);
    }

    @Test
    public void showsStatusTimeWaveAndStarRowByLevelBandAndBackReturnsToMain() {
        Application app = RuntimeEnvironment.getApplication();
        send(battery(55, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)
                .putExtra("from", "toolbar").putExtra("to", "ChargeActivity")).setup();
        // 5 s covers the splash delay, and the activity it then starts is used to build the
        // screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ChargeActivity a = Robolectric.buildActivity(ChargeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String ac = app.getString(R.string.battery_plugged_ac), green = color(a, R.color.highlight);
        String charging = app.getString(R.string.charging) + " ";
        // 55 % on AC leaves 45 % at the AC rate, and star row 0 is lit.
        assertEquals(charging + ac + " " + hm(45 * BatteryUtils.getMinutesPerPercent(true)) + " star 0 " + green + " running", seen(a));

        send(battery(85, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals(charging + app.getString(R.string.battery_plugged_usb) + " " + hm(15 * BatteryUtils.getMinutesPerPercent(false))
                + " star 1 " + green + " running", seen(a));

        send(battery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC));
        // When full, the hours field is hidden and star row 2 is lit.
        assertEquals(app.getString(R.string.charged) + " " + ac + " - 15 star 2 " + green + " running", seen(a));

        send(battery(10, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        // At 10 % discharging, the time is 10 percent of usage minutes, no star row is lit, and
        // the wave stops in the super_power_save colour.
        assertEquals(app.getString(R.string.charge_level) + " " + app.getString(R.string.in_use) + " "
                + hm(10 * BatteryUtils.getUsageMinutesPerPercent(app)) + " star -1 " + color(a, R.color.super_power_save) + " still", seen(a));

        a.findViewById(R.id.header_back_button).performClick();
        assertTrue(a.isFinishing());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking checks only that CLEAR_TOP is among the flags, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
