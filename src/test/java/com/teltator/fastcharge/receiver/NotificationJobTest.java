/*
 * Checks the ongoing status-bar notification the service posts. For each battery state, a sticky
 * battery broadcast is sent, the notification's RemoteViews are inflated, and their texts,
 * drawable names and small icon are joined into one string compared with the expected row. The
 * second test inflates the same views and clicks each shortcut. It follows the intent to the
 * splash screen and, after the splash delay, to the target screen. Both tests rely on
 * ServiceRun.boot and read the notification by id through ServiceRun.notification.
 */
package com.teltator.fastcharge.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.activity.BatterySaverActivity;
import com.teltator.fastcharge.activity.ChargeActivity;
import com.teltator.fastcharge.activity.MainActivity;
import com.teltator.fastcharge.activity.PowerModeActivity;
import com.teltator.fastcharge.activity.SettingActivity;
import com.teltator.fastcharge.activity.SplashActivity;
import com.teltator.fastcharge.service.PowerFastChargeService;
import com.teltator.fastcharge.util.BatteryUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs 3 and 4: the ongoing notification 10002 drawn from battery broadcasts, its Settings switch and its shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<PowerFastChargeService> service;

    @After
    public void stopService() {
        service.destroy();
    }

    private View shown() {
        // Inflates the notification's content views into a throwaway parent so findViewById reads
        // what the user would see; a notification must be posted, since its contentView is read
        // directly.
        return ServiceRun.notification().contentView.apply(app, new FrameLayout(app));
    }

    private static String text(View v, int id) {
        TextView t = (TextView) v.findViewById(id);
        // Hidden views read as "-", so an expected row can state that a field is not shown, as the
        // full-battery row does with "- 15".
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "-";
    }

    private String icon(View v, int id) {
        // Turns the ImageView's drawable back into its resource entry name through the shadow that
        // recorded the id it was created from, so expectations name drawables rather than ids.
        return app.getResources().getResourceEntryName(
                shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Hours as two digits, or "-" when zero, then a space and two-digit minutes. Example: 43 ×
     * 60000 ms is 43 min, which gives "- 43"; 25 × 120000 ms is 50 min, which gives "- 50".
     */
    private static String hm(long millis) {
        long min = millis / 60000;
        return (min / 60 == 0 ? "-" : String.format("%02d", min / 60)) + String.format(" %02d", min % 60);
    }

    @Test
    public void batteryStatesDrawTheNotificationAndTheSettingsSwitchHidesAndShowsIt() throws Exception {
        service = ServiceRun.boot();
        // Read from the app, so the discharging rows follow whatever rate it computes instead of a
        // fixed number.
        long perPercent = BatteryUtils.getDischargeTimePerPercent(app);
        // level, status, plugged, temperature (tenths; 3250 is a value off by ten that the code scales down), then what shows
        Object[][] states = {
                {57, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC, 325,
                        R.string.text_battery_timing_charging, hm(43 * 60000L), "32°C", "battery_low", "temp_mid"},
                {75, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, 410,
                        R.string.text_battery_timing_charging, hm(25 * 120000L), "41°C", "battery_mid", "temp_high"},
                {95, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 3250,
                        R.string.text_battery_timing, hm(95 * perPercent), "32°C", "battery_mid", "temp_mid"},
                {8, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 850,
                        R.string.text_battery_timing, hm(8 * perPercent), "85°C", "battery_charging", "temp_extremely"},
                {100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_USB, 150,
                        R.string.text_battery_timing_charging, "- 15", "15°C", "battery_full", "temp_low"},
        };
        // Rows run in order against one service, and each sticky broadcast replaces the last.
        // Charging rows expect the missing percent times one minute on AC (57 % leaves 43, so "-
        // 43") or two minutes on USB (75 % leaves 25, so 50 min). Discharging rows expect the
        // level times perPercent.
        for (Object[] s : states) {
            int level = (Integer) s[0];
            app.sendStickyBroadcast(ServiceRun.battery(level, (Integer) s[1], (Integer) s[2], (Integer) s[3]));
            // One second of looper time lets the service handle the broadcast and repost the
            // notification before it is inflated.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View v = shown();
            // Joined in the same order as the expectation: label, hour, minute, percent,
            // temperature, battery icon, temperature icon, then the small icon's resource name.
            String seen = text(v, R.id.status_bar_tv) + " " + text(v, R.id.status_bar_hour) + " "
                    + text(v, R.id.status_bar_minute) + " " + text(v, R.id.status_bar_left) + " "
                    + text(v, R.id.status_bar_temperature_bottom) + " " + icon(v, R.id.status_bar_battery_power) + " "
                    + icon(v, R.id.status_bar_temperature) + " "
                    + app.getResources().getResourceEntryName(ServiceRun.notification().icon);
            // The small icon must be the number drawable for the level, zero-padded by %02d:
            // number_08 at 8 %, number_100 at 100 %.
            assertEquals(app.getString((Integer) s[4]) + " " + s[5] + " " + level + "% " + s[6] + " " + s[7] + " "
                    + s[8] + " " + String.format("number_%02d", level), seen);
            // Checked on every row, so no battery state may drop the ongoing flag.
            assertTrue((ServiceRun.notification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
        }

        // Settings' notification switch posts its state on the EventBus; the service hides, then shows it again.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_notification_switch).performClick();
        // Waits in real time, at most 100 × 20 ms = 2 s, without idling the looper, for the
        // notification to be cancelled.
        for (int i = 0; i < 100 && ServiceRun.notification() != null; i++) {
            Thread.sleep(20);
        }
        assertNull(ServiceRun.notification());
        // Clicking again turns it back on; this loop both sleeps and idles 600 ms per pass, so
        // work posted to the main looper can repost it.
        settings.findViewById(R.id.setting_notification_switch).performClick();
        for (int i = 0; i < 100 && ServiceRun.notification() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        }
        // The last row's level 100 is still the sticky battery broadcast, so the reposted
        // notification shows 100 %.
        assertEquals("100%", text(shown(), R.id.status_bar_left));
    }

    @Test
    public void shortcutsOpenSplashThatReachesTheirScreens() throws Exception {
        service = ServiceRun.boot();
        // Inflated once; clicking an inflated view fires the pending intent set on it, which is
        // recorded as a started activity.
        View v = shown();
        Object[][] shortcuts = {
                {R.id.status_bar_ll, MainActivity.class},
                {R.id.status_bar_notification_remain_charge, ChargeActivity.class},
                {R.id.status_bar_ripple_btn, ChargeActivity.class},
                {R.id.status_bar_charge_mode, PowerModeActivity.class},
                {R.id.status_bar_save_electricity, BatterySaverActivity.class},
        };
        for (Object[] s : shortcuts) {
            v.findViewById((Integer) s[0]).performClick();
            Intent splash = shadowOf(app).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
            // Every shortcut goes through SplashActivity and names its target by simple class name
            // in the "to" extra.
            assertEquals(((Class<?>) s[1]).getSimpleName(), splash.getStringExtra("to"));
            Robolectric.buildActivity(SplashActivity.class, splash).setup();
            // Four seconds of looper time cover the splash screen's wait before it starts the
            // target.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            Intent screen = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) s[1]).getName(), screen.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity opened = Robolectric.buildActivity((Class<Activity>) s[1], screen).setup().get();
            // Only proves that the target screen was built up to resumed without throwing.
            assertNotNull(opened.getWindow().getDecorView());
            while (shadowOf(app).getNextStartedActivity() != null) {
                // screens may start others (none expected); drain so the next click is read alone
            }
        }
    }
}
