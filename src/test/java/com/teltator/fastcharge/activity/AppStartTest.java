/*
 * Robolectric tests that start SplashActivity with a given intent, advance the main looper past
 * its delay, and check which activity it starts next. afterSplash holds the timing rule both tests
 * share: nothing is started after 3 s, and something is by 5 s. The second test feeds "from"/"to"
 * extras and expects each route's target class, with unknown targets falling back to MainActivity.
 */
package com.teltator.fastcharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.teltator.fastcharge.service.PowerFastChargeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the app as the launcher does: launcher intent, Splash, its 4 s timer, then Main. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * peek before the second idle leaves the queue untouched, and getNextStartedActivity then
     * removes the intent, so each call in a loop sees only the start made by its own splash.
     */
    private Intent afterSplash(Intent intent) {
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Application app = RuntimeEnvironment.getApplication();
        assertNull(shadowOf(app).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherStartsServiceAndReachesMain() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FastChargeApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The service start is checked right after setup, before any looper time has passed.
        assertEquals(PowerFastChargeService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(app).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building Main from the exact intent Splash produced checks that Main can start from it;
        // the println only records what was shown.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Started: " + main.getClass().getSimpleName() + " showing " + main.getWindow().getDecorView());
    }

    @Test
    public void extrasRouteToTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // Each row is the "from" extra, the "to" extra and the expected class; the unknown name
        // and the null "to" under mode_switch exercise the routing fallbacks.
        String[][] routes = {
                {"toolbar", "MainActivity", MainActivity.class.getName()},
                {"toolbar", "ChargeActivity", ChargeActivity.class.getName()},
                {"toolbar", "PowerModeActivity", PowerModeActivity.class.getName()},
                {"toolbar", "BatterySaverActivity", BatterySaverActivity.class.getName()},
                {"toolbar", "NoSuchActivity", MainActivity.class.getName()},
                {"mode_switch", null, PowerModeActivity.class.getName()},
        };
        for (String[] route : routes) {
            // putExtra with a null String still adds the "to" key, with a null value.
            Intent intent = new Intent(app, SplashActivity.class).putExtra("from", route[0]).putExtra("to", route[1]);
            Intent next = afterSplash(intent);
            // The message names the route, so a failing row can be identified.
            assertEquals(route[0] + "/" + route[1], route[2], next.getComponent().getClassName());
        }
    }
}
