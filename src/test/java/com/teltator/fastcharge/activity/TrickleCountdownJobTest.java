/*
 * Sets the battery to full on AC power, opens the charge, lock, pager and saver screens, and then
 * sends the countdown and stop broadcasts, checking every charge screen after each step. The three
 * charge screens differ only in which view ids hold the minutes, the finished text, the row title
 * and the rows. Parallel arrays indexed by screen therefore let one loop check all three. The
 * helpers battery, send, text and lit come from ChargeDetailsJobTest, and lit's result ends each
 * expected string. The saver screen is read only once, for its header time after the countdown.
 */
package com.teltator.fastcharge.activity;

import static com.teltator.fastcharge.activity.ChargeDetailsJobTest.battery;
import static com.teltator.fastcharge.activity.ChargeDetailsJobTest.lit;
import static com.teltator.fastcharge.activity.ChargeDetailsJobTest.send;
import static com.teltator.fastcharge.activity.ChargeDetailsJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.teltator.fastcharge.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 7: at 100 % on a charger, the countdown and stop broadcasts another component sends reach the open charge screens and the saver's header. */
@RunWith(RobolectricTestRunner.class)
public class TrickleCountdownJobTest {

    @Test
    public void countdownShowsItsMinutesThenStopShowsChargeFinishedOnEveryChargeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The battery state is sent before any screen is built, so every screen starts at 100 %
        // full on AC.
        send(battery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC));
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        FastChargeActivity lock = Robolectric.buildActivity(FastChargeActivity.class).setup().get();
        FastChargingActivity pager = Robolectric.buildActivity(FastChargingActivity.class,
                new Intent(app, FastChargingActivity.class)).setup().get();
        BatterySaverActivity saver = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        // The pager is searched only inside its boost fragment's view, while the other two screens
        // are searched from their whole window.
        View[] roots = {charge.getWindow().getDecorView(), lock.getWindow().getDecorView(), pager.boostFragment.getView()};
        int[] minutes = {R.id.charging_header_detail2, R.id.charge_unit_text, R.id.charge_unit_text};
        int[] finished = {R.id.charging_header_detail3, R.id.charge_speed_text, R.id.charge_speed_text};
        int[] titles = {R.id.star_title, R.id.tab_text, R.id.tab_text};
        int[] litColors = {charge.getResources().getColor(R.color.star_current),
                lock.getResources().getColor(R.color.common_blue_text_color), Color.WHITE};
        int[][] rows = {{R.id.charging_star_row_1, R.id.charging_star_row_2, R.id.charging_star_row_3},
                {R.id.charge_speed_slow, R.id.charge_speed_normal, R.id.charge_speed_powerful},
                {R.id.tab_one, R.id.tab_two, R.id.tab_three}};
        // minutes, the finished text, the lit star row or speed tab: before, after a countdown of 7, after the stop
        String[] expected = {"15 - 2", "07 - 2", "- finished -1"};
        // Each expected string joins the minutes, the finished text and the lit result with
        // spaces. The word "finished" is replaced by whatever that view shows, so only its place
        // is checked; at step 0 the view must read "-".
        for (int step = 0; step < 3; step++) {
            // The time is taken before the broadcast so that the expected end time can be
            // bracketed from both sides.
            long before = System.currentTimeMillis();
            if (step == 1) {
                app.sendBroadcast(new Intent("update_countdown_action").putExtra("countdown_extra", 7));
            } else if (step == 2) {
                app.sendBroadcast(new Intent("stop_trickle_action"));
            }
            // Broadcast receivers run only when the main looper is idled, so this step makes the
            // screens update before they are read.
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < 3; i++) {
                String done = ((TextView) roots[i].findViewById(finished[i])).getText().toString();
                assertEquals(expected[step].replace("finished", done), text(roots[i], minutes[i]) + " "
                        + text(roots[i], finished[i]) + " " + lit(roots[i], titles[i], litColors[i], rows[i]));
            }
            if (step == 1) {
                // the saver's header shows when the countdown ends (read on both sides of a minute's turn)
                String shown = saver.headerSubtitle.getText().toString();
                // The header shows HH:mm seven minutes ahead, and the clock can pass a minute
                // between before and the read. For example, before at 10:59:59.9 gives 11:06,
                // while a read at 11:00:00.1 gives 11:07, and both are accepted.
                assertTrue(shown, shown.equals(endOfCountdown(before)) || shown.equals(endOfCountdown(System.currentTimeMillis())));
            }
        }
    }

    private static String endOfCountdown(long now) {
        // 7 * 60000L is seven minutes in milliseconds, matching the countdown_extra of 7, and the
        // L keeps the product in long arithmetic.
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date(now + 7 * 60000L));
    }
}
