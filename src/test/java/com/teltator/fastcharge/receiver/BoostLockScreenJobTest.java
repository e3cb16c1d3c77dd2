/*
 * Drives the booted service with screen-on broadcasts, a fake phone call and cover broadcasts,
 * then checks which activity the service started and whether the opened lock screen finishes.
 * screenOn measures the 2 s delay, and lockScreen turns boost charging on and builds the screen
 * that was opened. The single test runs the call case, the cover case and the smart-mode switch in
 * that order. All three share one service and the application's preferences, so each step depends
 * on the state the earlier steps left.
 */
package com.teltator.fastcharge.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.teltator.fastcharge.activity.FastChargeActivity;
import com.teltator.fastcharge.service.PowerFastChargeService;
import com.teltator.fastcharge.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 6: screen-on opens the boost lock screen after 2 s when boost charging is on; a ringing call or a closed cover closes it. */
@RunWith(RobolectricTestRunner.class)
public class BoostLockScreenJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned only inside the test, so stopService needs the test to have reached
     * ServiceRun.boot.
     */
    private ServiceController<PowerFastChargeService> service;

    @After
    public void stopService() {
        // Destroying the service unregisters its receivers, so no later broadcast reaches this
        // test's service.
        service.destroy();
    }

    private Intent screenOn() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Advances 1.9 s, just short of the 2 s delay; an activity already started here would mean
        // the delay was shorter.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        // The last 100 ms brings the total to exactly 2 s; null here means nothing was opened,
        // which callers assert for the off cases.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return shadowOf(app).getNextStartedActivity();
    }

    private Activity lockScreen() {
        // Written before the screen turns on, because screenOn only observes what the service
        // starts in response.
        AppHelper.setPreference(app, "config", "boost_charging", true);
        Intent opened = screenOn();
        assertEquals(FastChargeActivity.class.getName(), opened.getComponent().getClassName());
        // Building from the captured intent runs the activity up to resumed, so later broadcasts
        // can finish it and isFinishing reports that.
        return Robolectric.buildActivity(FastChargeActivity.class, opened).setup().get();
    }

    @Test
    public void screenOnOpensLockScreenThatACallOrClosedCoverCloses() throws Exception {
        service = ServiceRun.boot();
        assertNull(screenOn()); // boost_charging off by default

        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        Activity screen = lockScreen();
        // The ringing state must finish the open screen once the looper has run.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertNull(screenOn()); // still in the call
        // Back to idle, so the cover case starts with no call in progress.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "5550100");

        screen = lockScreen();
        app.sendBroadcast(new Intent("com.samsung.cover.OPEN").putExtra("coverOpen", true));
        ShadowLooper.idleMainLooper();
        // An open cover leaves the screen alone; only coverOpen false, below, finishes it.
        assertFalse(screen.isFinishing());
        app.sendBroadcast(new Intent("com.samsung.cover.OPEN").putExtra("coverOpen", false));
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());

        // With smart_mode_off_on false, screen-on opens nothing even though boost_charging is
        // still true.
        AppHelper.setPreference(app, "config", "smart_mode_off_on", false);
        assertNull(screenOn());
    }
}
