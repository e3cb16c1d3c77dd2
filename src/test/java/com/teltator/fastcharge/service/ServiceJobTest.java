/*
 * Follows the service through one life cycle. A sticky battery reading is sent before boot, then
 * the test checks the seeded modes, the registered receivers and the percent shown. After destroy,
 * it checks that the receivers and the notification are gone and that a ringing call broadcasts
 * nothing. Then a new instance starts, and the test checks that the modes are not seeded twice,
 * the notification tracks a new reading and a call is handled again. The helpers read state
 * through Robolectric shadows, and callsEndingQuickCharging rings the fake phone.
 */
package com.teltator.fastcharge.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.receiver.ServiceRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Job 2: the boot broadcast starts the service; it seeds the modes, arms its helpers, releases them and can start again. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobTest {
    private ServiceController<PowerFastChargeService> service;

    @After
    public void stopService() {
        service.destroy();
    }

    private static Set<String> receivers(Application app) {
        Set<String> names = new HashSet<String>();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // Collects simple class names, so two registrations of one receiver class count once
            // in the size check.
            names.add(w.getBroadcastReceiver().getClass().getSimpleName());
        }
        return names;
    }

    private static String percentShown() {
        Application app = RuntimeEnvironment.getApplication();
        // Inflates the notification's views to read the percent text; a notification must be
        // posted.
        return ((TextView) ServiceRun.notification().contentView.apply(app, new FrameLayout(app))
                .findViewById(R.id.status_bar_left)).getText().toString();
    }

    @Test
    public void bootSeedsModesArmsHelpersAndReleasesThemOnDestroy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sent sticky before boot, so the reading is already available when the service starts.
        app.sendStickyBroadcast(ServiceRun.battery(64, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 300));
        service = ServiceRun.boot();

        OrmDBHelper.SaverModeBeanDao dao = OrmDBHelper.getHelper().getSaverModeBeanDao();
        assertEquals(2, dao.getSaverModeBeanCount());
        assertEquals(0, dao.getSaverModeBeanById(1).modeType);
        assertFalse(dao.getSaverModeBeanById(1).isUsed);
        assertEquals(1, dao.getSaverModeBeanById(2).modeType);
        assertTrue(dao.getSaverModeBeanById(2).isUsed);
        // containsAll rather than equals, since other receivers may also be registered while the
        // service runs.
        assertTrue(receivers(app).containsAll(java.util.Arrays.asList("SmartModeReceiver", "BatteryLevelReceiver",
                "ScreenCoverReceiver", "BatteryStatusReceiver")));
        assertEquals("64%", percentShown());

        service.destroy();
        assertEquals(1, receivers(app).size()); // only the manifest's BootServiceReceiver
        assertNull(ServiceRun.notification());
        // A ringing call ends quick charging only while the service runs.
        assertEquals(0, callsEndingQuickCharging(app));

        // Restarted (START_STICKY): no second seeding, and the new notification follows the battery again.
        service = Robolectric.buildService(PowerFastChargeService.class).create().startCommand(0, 1);
        // ServiceRun.boot is not reused here because it would clear the database helper and send
        // the boot broadcast again; these two seconds let the new instance's start-up work run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The dao obtained before destroy still counts two, so the restart added no modes.
        assertEquals(2, dao.getSaverModeBeanCount());
        app.sendStickyBroadcast(ServiceRun.battery(63, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 300));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("63%", percentShown());
        // Exactly one matching broadcast now, against none after destroy.
        assertEquals(1, callsEndingQuickCharging(app));
    }

    /** Rings the phone and counts the quick-charging ends that it broadcasts. */
    private static long callsEndingQuickCharging(Application app) {
        // Cleared first, so only broadcasts caused by this ring are counted.
        shadowOf(app).clearBroadcastIntents();
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // Idle is set first so that the ringing that follows is a change of state, whatever an
        // earlier call left.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.bat.battery.action_finish_quick_charging".equals(i.getAction())).count();
    }
}
