/*
 * Robolectric tests of the boost-charging screens that reuse ChargeDetailsJobTest's helpers to
 * send battery broadcasts and read what is shown. One test lets PowerFastChargeService open
 * FastChargeActivity on screen-on. It then checks the clock, the readings by level band, the
 * 12-hour switch, the info text and the slide-to-close threshold. Others check that
 * TurnOffActivity and GiftActivity change the boost_charging preference only on their confirm
 * buttons. The last checks that FastChargingActivity's pager starts on the charging page and
 * finishes on a swipe to page 0 or on a finish broadcast.
 */
package com.teltator.fastcharge.activity;

import static com.teltator.fastcharge.activity.ChargeDetailsJobTest.battery;
import static com.teltator.fastcharge.activity.ChargeDetailsJobTest.color;
import static com.teltator.fastcharge.activity.ChargeDetailsJobTest.hm;
import static com.teltator.fastcharge.activity.ChargeDetailsJobTest.lit;
import static com.teltator.fastcharge.activity.ChargeDetailsJobTest.send;
import static com.teltator.fastcharge.activity.ChargeDetailsJobTest.text;
import static com.teltator.fastcharge.activity.ChargeDetailsJobTest.wave;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.service.PowerFastChargeService;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.BatteryUtils;
import com.teltator.fastcharge.util.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Jobs 15-18: the boost-charging lock screen, turning boost off from it, the gift offer, and the pager variant. */
@RunWith(RobolectricTestRunner.class)
public class BoostChargingJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call reads the clock again, so one string built from several calls can straddle a
     * minute.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    private static String clock(boolean h12) {
        // AM/PM comes from the 24-hour hour rather than the "a" pattern, so it is always the
        // literal AM or PM; for example, hour 14 gives "02:.. PM". In 24-hour mode "-" stands for
        // the hidden AM/PM field.
        String ampm = h12 ? (Integer.parseInt(now("HH")) < 12 ? "AM" : "PM") : "-";
        return now(h12 ? "hh:mm" : "HH:mm") + " " + ampm + " " + now("EEE") + " " + now("MM/dd");
    }

    /** The clock shown, checked against the time before the screen drew it or just after (a minute may turn between). */
    private static void assertClock(View v, boolean h12, String before) {
        String seen = text(v, R.id.time_text) + " " + text(v, R.id.ampm_text) + " " + text(v, R.id.weekday_text)
                + " " + text(v, R.id.date_text);
        // The expected value is "before" only when the two already agree, so otherwise the real
        // comparison is against a fresh reading.
        assertEquals(seen.equals(before) ? before : clock(h12), seen);
    }

    private static void slide(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp and y = 100, so the gesture is a purely horizontal
        // drag of dx from x = 10.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10 + dx, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10 + dx, 100, 0));
        // 300 ms gives the layout time to spring back or close.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void lockScreenOnScreenOnShowsClockAndReadingsByBandAndOnlyASlidePastHalfClosesIt() {
        // Resets the static helper field to null, so nothing is carried over from an earlier test
        // in the same process.
        ReflectionHelpers.setStaticField(OrmDBHelper.class, "helper", null);
        // With boost on and the battery charging on AC, a screen-on broadcast must make the
        // service start the lock screen within the 2 s idle.
        AppHelper.setPreference(app, "config", "boost_charging", true);
        send(battery(55, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        ServiceController<PowerFastChargeService> service = Robolectric.buildService(PowerFastChargeService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent shown = shadowOf(app).getNextStartedActivity();
        // The service is destroyed once its intent is captured, and the activity is built directly
        // from that intent.
        service.destroy();
        // The clock is read before setup, so assertClock can accept either side of a minute
        // boundary.
        String before = clock(false);
        FastChargeActivity a = Robolectric.buildActivity(FastChargeActivity.class, shown).setup().get();
        View v = a.getWindow().getDecorView();
        assertClock(v, false, before);

        // Integer division truncates the per-percent discharge time to whole minutes, the unit the
        // 15 % row expects.
        long discharge = BatteryUtils.getDischargeTimePerPercent(app) / 60000;
        // level, status, plugged, then hint, plug text, time, lit tab, wave colour and state
        Object[][] states = {
                {55, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC, R.string.quick_charge_title1,
                        R.string.battery_plugged_ac, hm(45 * BatteryUtils.getMinutesPerPercent(true)), 0, R.color.wave_normal, " running"},
                {85, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, R.string.quick_charge_title1,
                        R.string.battery_plugged_usb, hm(15 * BatteryUtils.getMinutesPerPercent(false)), 1, R.color.wave_normal, " running"},
                {100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC, R.string.quick_charge_title3,
                        R.string.battery_plugged_ac, "- 15", 2, R.color.wave_normal, " running"},
                {15, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, R.string.quick_charge_title2,
                        0, hm(15 * discharge), -1, R.color.level_mid, " still"},
        };
        // Each row sends a sticky broadcast, then compares the whole readout. 55 % on AC leaves 45
        // % at the AC rate, 85 % on USB leaves 15 % at the USB rate, and 100 % full reads "- 15".
        // At 15 % unplugged no tab is lit and the wave turns level_mid and stops.
        for (Object[] s : states) {
            send(battery((Integer) s[0], (Integer) s[1], (Integer) s[2]));
            String seen = text(v, R.id.bottom_charging) + " " + text(v, R.id.charging_hint_notify) + " " + text(v, R.id.more_app_cat)
                    + " " + text(v, R.id.charge_time_text) + " " + text(v, R.id.charge_unit_text) + " tab "
                    + lit(v, R.id.tab_text, a.getResources().getColor(R.color.common_blue_text_color),
                    R.id.charge_speed_slow, R.id.charge_speed_normal, R.id.charge_speed_powerful) + " " + wave(a, R.id.waveLoadingView);
            // A plug resource of 0 marks the unplugged row, whose plug text is expected hidden
            // ("-").
            assertEquals(s[0] + "% " + a.getString((Integer) s[3]) + " " + ((Integer) s[4] == 0 ? "-" : a.getString((Integer) s[4]))
                    + " " + s[5] + " tab " + s[6] + " " + color(a, (Integer) s[7]) + s[8], seen);
        }

        // Switches to the 12-hour format; the TIME_TICK broadcast then makes the screen refresh
        // its clock.
        SharedPrefsHelper.getPreferences(app).edit().putBoolean("time_format", true).commit();
        before = clock(true);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        assertClock(v, true, before);

        // The info button must show the disable-boost title. The back press must not finish the
        // activity, since the slide checks that follow expect it open.
        a.findViewById(R.id.info_btn).performClick();
        assertEquals(a.getString(R.string.disable_boostcharge_title), text(v, R.id.info_text));
        a.onBackPressed();
        View layout = a.findViewById(R.id.sildingFinishLayout);
        // A slide 10 px short of half the width springs back to scrollX 0 and leaves the activity
        // open; 10 px past half finishes it.
        slide(layout, layout.getWidth() / 2 - 10);
        assertFalse(a.isFinishing());
        assertEquals(0, layout.getScrollX());
        slide(layout, layout.getWidth() / 2 + 10);
        assertTrue(a.isFinishing());
    }

    @Test
    public void turnOffFromTheInfoTextDisablesBoostAndClosesTheLockScreenWhileCancelLeavesBoth() {
        AppHelper.setPreference(app, "config", "boost_charging", true);
        FastChargeActivity lock = Robolectric.buildActivity(FastChargeActivity.class).setup().get();
        lock.findViewById(R.id.info_btn).performClick();
        // Cancel runs first, then disable, on the same lock screen, so the cancel pass also shows
        // that the screen stays usable for the second pass.
        for (int button : new int[]{R.id.turnoff_btn_cancel, R.id.turnoff_btn_disable}) {
            lock.findViewById(R.id.info_text).performClick();
            // The info text starts TurnOffActivity for a result; the test builds that activity
            // itself and feeds its result code and data back with receiveResult.
            ShadowActivity.IntentForResult asked = shadowOf(lock).getNextStartedActivityForResult();
            assertEquals(TurnOffActivity.class.getName(), asked.intent.getComponent().getClassName());
            Activity turnOff = Robolectric.buildActivity(TurnOffActivity.class, asked.intent).setup().get();
            turnOff.findViewById(button).performClick();
            assertTrue(turnOff.isFinishing());
            shadowOf(lock).receiveResult(asked.intent, shadowOf(turnOff).getResultCode(), shadowOf(turnOff).getResultIntent());
            boolean disabled = button == R.id.turnoff_btn_disable;
            // Read with a default of false, so a missing preference counts as boost off.
            assertEquals(!disabled, AppHelper.getPreference(app, "config", "boost_charging", Boolean.class, false));
            assertEquals(disabled, lock.isFinishing());
        }
    }

    @Test
    public void giftFromMainsBoostPanelTurnsBoostOnOnlyOnConfirm() {
        // Boost starts off and close is tried before confirm, so the preference must still be
        // false after the first pass.
        AppHelper.setPreference(app, "config", "boost_charging", false);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int button : new int[]{R.id.btn_close_gift, R.id.btn_gift_confirm}) {
            // A click on this raw-id view in Main must start GiftActivity, as the next assertion
            // checks.
            main.findViewById(2131362143).performClick();
            Intent gift = shadowOf(app).getNextStartedActivity();
            assertEquals(GiftActivity.class.getName(), gift.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(GiftActivity.class, gift).setup().get();
            a.findViewById(button).performClick();
            assertTrue(a.isFinishing());
            assertEquals(button == R.id.btn_gift_confirm, AppHelper.getPreference(app, "config", "boost_charging", Boolean.class, false));
        }
    }

    @Test
    public void pagerShowsTheChargingPageAndClosesOnSwipeToBlankOrOnTheCloseBroadcast() {
        // The battery is sent before creation, so the charging page shows 85 % on USB from setup.
        send(battery(85, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB));
        FastChargingActivity a = Robolectric.buildActivity(FastChargingActivity.class,
                new Intent(app, FastChargingActivity.class)).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.fast_charging_view_pager);
        // The screen opens on page 1, the charging page; the swipe below goes to page 0.
        assertEquals(1, pager.getCurrentItem());
        View v = a.boostFragment.getView();
        assertEquals("85% " + a.getString(R.string.battery_status_charging) + " " + a.getString(R.string.battery_plugged_usb) + " "
                        + hm(15 * BatteryUtils.getMinutesPerPercent(false)) + " tab 1",
                text(v, R.id.level_value) + " " + text(v, R.id.charging_status_text) + " " + text(v, R.id.more_app_cat) + " "
                        + text(v, R.id.charge_time_text) + " " + text(v, R.id.charge_unit_text) + " tab "
                        + lit(v, R.id.tab_text, Color.WHITE, R.id.tab_one, R.id.tab_two, R.id.tab_three));
        // Back does not close the pager screen; moving to page 0 does, within the 1 s idle.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(a.isFinishing());

        FastChargingActivity b = Robolectric.buildActivity(FastChargingActivity.class,
                new Intent(app, FastChargingActivity.class)).setup().get();
        // A second instance checks the other way out: the finish broadcast alone closes it.
        app.sendBroadcast(new Intent("com.bat.battery.action_finish_quick_charging"));
        ShadowLooper.idleMainLooper();
        assertTrue(b.isFinishing());
    }
}
