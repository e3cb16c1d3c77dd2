/*
 * Shared helpers for the service tests. battery builds an ACTION_BATTERY_CHANGED intent. boot
 * clears the database singleton, sends the boot broadcast and starts the service from the start
 * request that the broadcast recorded. notification returns the posted notification by id, or
 * null. Tests call boot first, then send battery intents as sticky broadcasts and read
 * notification after idling the looper.
 */
package com.teltator.fastcharge.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.service.PowerFastChargeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Boots the background service as the system does (BOOT_COMPLETED) and feeds it battery broadcasts. */
public class ServiceRun {

    public static Intent battery(int level, int status, int plugged, int temperature) {
        // Scale is fixed at 100, so level is also the percentage; voltage stays 4150 in every
        // state.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
                .putExtra("status", status).putExtra("plugged", plugged).putExtra("temperature", temperature)
                .putExtra("voltage", 4150);
    }

    /** The database helper is a process singleton that outlives a test's application: start each test on a fresh one. */
    public static ServiceController<PowerFastChargeService> boot() throws Exception {
        Field helper = OrmDBHelper.class.getDeclaredField("helper");
        helper.setAccessible(true);
        // Setting the static field to null drops the instance left by an earlier test.
        helper.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the boot receiver; Robolectric only records the service start it asks for, which is
        // why the service is built by hand below.
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PowerFastChargeService.class.getName(), start.getComponent().getClassName());
        ServiceController<PowerFastChargeService> service =
                Robolectric.buildService(PowerFastChargeService.class, start).create().startCommand(0, 1);
        // Two seconds let delayed work posted at start run before tests read the notification.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return service;
    }

    public static Notification notification() {
        Application app = RuntimeEnvironment.getApplication();
        // Null when nothing with this id is posted, which tests use to see that the notification
        // was removed.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10002);
    }
}
