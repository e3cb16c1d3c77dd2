/*
 * Feeds battery levels one at a time to the booted service and records, for each level, whether it
 * opened the mode-switch prompt and with which mode_id and condition. Each opened prompt is built,
 * and its title is checked against the offered mode. The test runs a discharging sequence, then
 * swaps the stored mode in use through the DAO, then runs a charging sequence. Finally it turns
 * smart mode off on the power-mode screen and checks that nothing opens. All steps share one
 * service and one database, so their order matters.
 */
package com.teltator.fastcharge.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.activity.ModeSwitchActivity;
import com.teltator.fastcharge.activity.PowerModeActivity;
import com.teltator.fastcharge.db.ItemPowerMode;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.service.PowerFastChargeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Job 5: smart mode offers prolong at smart_mode_percent while discharging, the default mode at 80 % while charging. */
@RunWith(RobolectricTestRunner.class)
public class SmartModePromptJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<PowerFastChargeService> service;

    @After
    public void stopService() {
        service.destroy();
    }

    /** Feeds the levels in turn and returns what each one opened: "mode_id condition", or "-". */
    private String feed(int status, int... levels) {
        StringBuilder seen = new StringBuilder();
        for (int level : levels) {
            // Plugged 0 and 300 tenths of a degree are the same every time, so only level and
            // status can decide the prompt.
            app.sendStickyBroadcast(ServiceRun.battery(level, status, 0, 300));
            // Idling runs the service's handling of the broadcast before the queue of started
            // activities is read.
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Each level adds one entry plus a comma, so five levels give a string ending in a
            // comma, such as "-,2 80%,-,-,-,".
            seen.append(next == null ? "-" : next.getLongExtra("mode_id", 0) + " " + next.getStringExtra("condition")).append(",");
            if (next != null) {
                assertEquals(ModeSwitchActivity.class.getName(), next.getComponent().getClassName());
                Activity prompt = Robolectric.buildActivity(ModeSwitchActivity.class, next).setup().get();
                // mode_id 1 must be titled prolong; any other id must be titled as the default
                // mode.
                int name = next.getLongExtra("mode_id", 0) == 1 ? R.string.text_mode_prolong : R.string.text_mode_default;
                assertEquals(app.getString(R.string.title_mode) + ": " + app.getString(name),
                        ((TextView) prompt.findViewById(R.id.text_switch_mode_name)).getText().toString());
            }
        }
        return seen.toString();
    }

    @Test
    public void batteryLevelsOpenTheModeSwitchOfferOnlyWhileSmartModeIsOn() throws Exception {
        service = ServiceRun.boot();
        // The first reading and a repeated level are only noted; the default mode (id 2) is in use.
        assertEquals("-,-,-,1 40%,-,-,", feed(BatteryManager.BATTERY_STATUS_DISCHARGING, 42, 41, 41, 40, 39, 40));

        List<ItemPowerMode> modes = OrmDBHelper.getHelper().getSaverModeBeanDao().getSaverModeBeanList();
        // The first mode in the list becomes the one in use and the second stops being used. In
        // the charging run, 79 is only noted, 80 opens the default-mode offer, and 81, a second 80
        // and 40 open nothing.
        modes.get(0).isUsed = true;
        modes.get(1).isUsed = false;
        // Written back through the DAO, so the service sees the swap in the database.
        OrmDBHelper.getHelper().getSaverModeBeanDao().update(modes);
        assertEquals("-,2 80%,-,-,-,", feed(BatteryManager.BATTERY_STATUS_CHARGING, 79, 80, 81, 80, 40));

        // The user turns smart mode off on the power-mode screen.
        Activity screen = Robolectric.buildActivity(PowerModeActivity.class).setup().get();
        // Clicking the smart-mode row turns smart mode off; anything the screen starts is drained,
        // so feed sees only the service's starts.
        screen.findViewById(R.id.smartmode_container).performClick();
        ShadowLooper.idleMainLooper();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // The 79 and 80 that opened an offer before, and 41 while charging, now open nothing.
        assertEquals("-,-,-,", feed(BatteryManager.BATTERY_STATUS_CHARGING, 79, 80, 41));
    }
}
