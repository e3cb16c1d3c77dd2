/*
 * Robolectric tests of BatterySaverActivity with no network and a half-full battery. The helpers
 * register fake packages, processes and services in shadow managers, open the activity and poll
 * until its background scan sets the adapter. They then run the looper until the activity launches
 * SaverResultActivity, whose save_time extra carries the estimated time saved. The tests check
 * which apps are listed and force-stopped, which setting cards appear and get applied, that
 * scrolling keeps the app section visible, and that an empty scan goes straight to the result.
 */
package com.teltator.fastcharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltator.fastcharge.model.ItemGroup;
import com.teltator.fastcharge.model.RunningAppItem;
import com.teltator.fastcharge.model.Wrapper;
import com.teltator.fastcharge.util.BatteryUtils;
import com.teltator.fastcharge.util.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 19 offline: the battery saver scans running apps and setting cards, stops the apps, applies the cards and opens the result. */
@RunWith(RobolectricTestRunner.class)
public class BatterySaverJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = app.getSystemService(ActivityManager.class);
    /**
     * Filled by running() and handed to the shadow ActivityManager only in open(), so every
     * running() call must come before open().
     */
    private final List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
    private final List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
    private int pid = 2000000001; // far above any real pid: the saver also signals processes by pid

    @Before
    public void offlineAtHalfBattery() {
        // A null active network puts the saver in its offline state.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Sent sticky, so any later registration for battery changes receives level 50 of scale
        // 100 at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100));
        // Auto brightness is on by default here, so the brightness card appears only when a test
        // sets mode 0, as the first test does.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
    }

    /** An app with a process and/or a service; flags -1 leaves it uninstalled (the app itself is). */
    private void running(String pkg, int flags, boolean process, boolean service) {
        // The app's own package is already installed, so -1 skips installing while still adding
        // its process and service.
        if (flags >= 0) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.flags = flags;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Each process and service takes the next pid, so every entry has a distinct id.
        if (process) processes.add(new ActivityManager.RunningAppProcessInfo(pkg, pid++, new String[] {pkg}));
        if (service) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(pkg, pkg + ".SyncService");
            info.pid = pid++;
            services.add(info);
        }
    }

    /** Opens the saver with Main's intent (plus extras) and waits for its scan thread to hand over the list. */
    private BatterySaverActivity open(Intent intent) throws InterruptedException {
        // The shadows are loaded just before the activity is built, because its scan reads them.
        shadowOf(am).setProcesses(processes);
        shadowOf(am).setServices(services);
        BatterySaverActivity saver = Robolectric.buildActivity(BatterySaverActivity.class, intent).setup().get();
        // The scan runs on another thread, so this sleeps and drains the main looper up to 500
        // times (about 5 s) until the adapter is set; it returns even if the adapter never
        // appears.
        for (int i = 0; i < 500 && saver.adapter == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return saver;
    }

    /** Runs the saver's timers and animations until it opens the next screen. */
    private Intent result() {
        // Up to 300 steps of 100 ms, or 30 s of simulated time; peeking leaves the intent queued
        // for the final get.
        for (int i = 0; i < 300 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return shadowOf(app).getNextStartedActivity();
    }

    private long savedTime(Intent result) {
        assertEquals(SaverResultActivity.class.getName(), result.getComponent().getClassName());
        // -1 when the extra is missing, which keeps it apart from a real 0.
        return result.getLongExtra("save_time", -1);
    }

    @Test
    public void scanListsAppsAndCardsThenOptimiseStopsAppsAppliesCardsAndOpensResult() throws Exception {
        // game, chat and mail are ordinary user apps (process and service, process only, service
        // only). The rest cover a system app, the store package, this app, the home launcher, an
        // app recorded in the cache and one passed as ignorePkg, and all of these must stay out of
        // the list.
        running("com.example.game", 0, true, true);
        running("com.example.chat", 0, true, false);
        running("com.example.mail", 0, false, true);
        running("com.example.system", ApplicationInfo.FLAG_SYSTEM, true, true);
        running("com.android.vending", 0, true, false);
        running(app.getPackageName(), -1, true, true);
        running("com.example.home", 0, true, false);
        running("com.example.recent", 0, true, false);
        running("com.example.ignored", 0, true, true);
        // Registers com.example.home as the HOME resolver, so the saver can identify it as the
        // launcher.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        // The cache holds earlier runs; the second entry records com.example.recent, which the
        // expected list then leaves out.
        SharedPrefsHelper.getPrefs(app).edit().putString("save_battery_cache",
                "[{\"key_time\":0},{\"key_time\":1,\"key_package\":\"com.example.recent\"}]").commit();
        // Each setting is put in the state whose card should appear: Bluetooth on, a 60 s timeout,
        // manual brightness and auto-sync on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        ContentResolver.setMasterSyncAutomatically(true);

        BatterySaverActivity saver = open(new Intent(app, BatterySaverActivity.class).putExtra("ignorePkg", "com.example.ignored"));
        List<String> apps = new ArrayList<>();
        List<String> cards = new ArrayList<>();
        // Entry 0 wraps the ItemGroup of apps. The remaining entries are cards, each rendered with
        // getItemView(1, j) and read through its two text views by raw id.
        List groups = saver.adapter.getFirstGroupItems();
        for (RunningAppItem item : ((ItemGroup) ((Wrapper) groups.get(0)).getValue()).items) apps.add(item.packageName);
        for (int j = 0; j < groups.size() - 1; j++) {
            View row = saver.adapter.getItemView(1, j, null, saver.listView);
            cards.add(((TextView) row.findViewById(2131362097)).getText() + ": " + ((TextView) row.findViewById(2131362098)).getText());
            // Walks from the title up to the row root, so a hidden ancestor fails the check, not
            // only a hidden title.
            for (View v = row.findViewById(2131362097); v != row; v = (View) v.getParent()) {
                assertEquals("card title and every view above it are shown", View.VISIBLE, v.getVisibility());
            }
        }
        // The order follows the running() calls, with the six excluded packages dropped.
        assertEquals(Arrays.asList("com.example.game", "com.example.chat", "com.example.mail"), apps);
        assertEquals(Arrays.asList("Bluetooth: Turn off Bluetooth", "Brightness: Turn on auto brightness",
                "Screen timeout: Set the screen timeout to 30 seconds", "Auto-sync: Turn off auto-sync"), cards);

        // result() drives the optimisation through to the result screen; the saver must finish
        // itself once it has launched it.
        long saved = savedTime(result());
        assertTrue(saver.isFinishing());
        for (String pkg : new String[] {"com.example.game", "com.example.chat", "com.example.mail"}) {
            assertTrue(pkg, shadowOf(am).isPackageForceStopped(pkg));
        }
        for (String pkg : new String[] {"com.example.system", "com.android.vending", app.getPackageName(), "com.example.home",
                "com.example.recent", "com.example.ignored"}) {
            assertFalse(pkg, shadowOf(am).isPackageForceStopped(pkg));
        }
        assertEquals("com.example.mail", shadowOf(am).getBackgroundPackage()); // killBackgroundProcesses, last app
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(30000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        // The cache gains an entry whose package field joins the stopped packages with commas.
        assertTrue(SharedPrefsHelper.getPrefs(app).getString("save_battery_cache", "")
                .contains("\"key_package\":\"com.example.game,com.example.chat,com.example.mail\""));
        // 20 s per app without usage records; the cards add 3 + 8 + 3 + 1 % of the time left at 50 %.
        assertEquals(3 * 20000 + 0.15 * BatteryUtils.getRemainingTime(app, 50, 0, 0), saved, 3);
    }

    /**
     * On a screen 300 dp tall, 15 apps make the list long enough to scroll past the app section to
     * the cards.
     */
    @Test
    @Config(qualifiers = "h300dp")
    public void theAppSectionStillShowsAfterScrollingToTheCardsAndBack() throws Exception {
        for (int i = 0; i < 15; i++) running("com.example.app" + i, 0, true, false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        ContentResolver.setMasterSyncAutomatically(true);
        ListView list = open(new Intent(app, BatterySaverActivity.class)).listView;
        // Scrolls down 40 px at a time until the last row is visible, for at most 100 steps.
        for (int i = 0; i < 100 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(40);
            ShadowLooper.idleMainLooper();
        }
        // Then scrolls back 10 px at a time until position 1 or above is first and its top is not
        // cut off; stopping at position 0 would fail the next assertion.
        for (int i = 0; i < 300 && (list.getFirstVisiblePosition() > 1 || list.getChildAt(0).getTop() < 0); i++) {
            list.scrollListBy(-10);
            ShadowLooper.idleMainLooper();
        }
        // Child 0 is then the row at position 1, checked as the section header, and child 1 must
        // contain the app grid view.
        assertEquals(1, list.getFirstVisiblePosition());
        assertEquals("section header", View.VISIBLE, list.getChildAt(0).getVisibility());
        assertEquals("app grid", View.VISIBLE, list.getChildAt(1).findViewById(2131362093).getVisibility());
    }

    @Test
    public void nothingToDoGoesStraightToResultAndCardsAloneAreStillApplied() throws Exception {
        // Only a system app runs, and system apps are never listed.
        running("com.example.system", ApplicationInfo.FLAG_SYSTEM, true, false);
        open(new Intent(app, BatterySaverActivity.class));
        // With nothing to do, the result is already queued right after open, without running any
        // timers, and it saves nothing.
        assertEquals(0, savedTime(shadowOf(app).getNextStartedActivity()));

        // Turning Bluetooth on adds one card, so the second run goes through result() and saves
        // only Bluetooth's 3 % of the remaining time.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        open(new Intent(app, BatterySaverActivity.class));
        assertEquals(0.03 * BatteryUtils.getRemainingTime(app, 50, 0, 0), savedTime(result()), 3);
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }
}
