/*
 * Exercises the main screen under Robolectric and reads its views back through raw view IDs. It
 * feeds the screen sticky battery broadcasts, packages and running processes installed through
 * shadows, system settings and taps. The text helper collapses hidden views to "(gone)" and icon
 * turns an ImageView's drawable into its resource entry name, so one assertion can compare several
 * views as a joined string. runApps must run before the screen is built or resumed, because the
 * count comes from a scan that settle then waits for. Within a test, ShadowToast and the
 * started-activity queue carry state from one click to the next.
 */
package com.teltator.fastcharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs 10-13: the main screen's dashboard, optimisation status, quick-setting tiles and navigation. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /**
     * Any visibility other than VISIBLE gives "(gone)", so these assertions cannot tell INVISIBLE
     * from GONE.
     */
    private String text(int id) {
        TextView view = main.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(gone)";
    }

    private String icon(int id) {
        ImageView view = main.findViewById(id);
        // Names the drawable by the resource it was created from, giving names such as
        // tile_wifi_on that the tile test compares.
        return main.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** Lets the scan thread post its count, then runs the 800 ms count animation. */
    private void settle() throws InterruptedException {
        // A real sleep is used because the count comes from another thread, which idling the main
        // looper does not advance.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void battery(int status, int level, int plugged) {
        // scale 100 makes level a percentage. Voltage 4150 and temperature 325 appear as 4.15V and
        // 32.5°C in the first dashboard assertion.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", status)
                .putExtra("level", level).putExtra("scale", 100).putExtra("plugged", plugged)
                .putExtra("voltage", 4150).putExtra("temperature", 325));
        // Idling delivers the sticky broadcast to the screen before the caller reads any view.
        ShadowLooper.idleMainLooper();
    }

    /** Installs and runs the given third-party packages plus one of each kind the scan must skip. */
    private void runApps(int thirdParty) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // One package per skip rule: a system-flagged app, the home launcher registered below, the
        // store package, and this app itself, which is only added as a process and never
        // installed.
        String[] skipped = {"com.example.system", "com.example.home", "com.android.vending", app.getPackageName()};
        // Negative i walks the skipped names in reverse (i = -4 gives skipped[3], i = -1 gives
        // skipped[0]). i from 0 gives com.example.app0 upward, so runApps(3) yields seven
        // processes.
        for (int i = -skipped.length; i < thirdParty; i++) {
            String name = i < 0 ? skipped[-i - 1] : "com.example.app" + i;
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // Only the name ending in "system" gets FLAG_SYSTEM; every other package has no flags.
            info.applicationInfo.flags = name.endsWith("system") ? ApplicationInfo.FLAG_SYSTEM : 0;
            if (!name.equals(app.getPackageName())) {
                shadowOf(app.getPackageManager()).installPackage(info);
            }
            // Pids count up from 100 in list order, so each process gets a distinct one.
            processes.add(new ActivityManager.RunningAppProcessInfo(name, 100 + processes.size(), null));
        }
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        home.activityInfo.name = "com.example.home.Home";
        // Resolves the home intent to com.example.home, giving the scan a launcher package to
        // recognise.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        // Replaces the running process list on each call. Packages installed by earlier calls stay
        // installed but are no longer running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    @Test
    public void batteryDashboardShowsLevelTimesAndWave() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's power profile gives a 1000 mAh battery: 2 min of use per percent.
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 50, BatteryManager.BATTERY_PLUGGED_AC);
        // The last field is the level times the 1000 mAh capacity: 50 % gives 500mAh, and the
        // later 80 % and 30 % give 800mAh and 300mAh.
        assertEquals("50|AC charger|Charging time left|00:50|32.5°C|4.15V|500mAh", text(2131362153) + "|" + text(2131362154)
                + "|" + text(2131362156) + "|" + text(2131361931) + ":" + text(2131361933) + "|" + text(2131362162)
                + "|" + text(2131362163) + "|" + text(2131362164));
        // The wave runs while charging; the discharging broadcast below must stop it.
        assertTrue(main.waveView.isAnimating());
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 80, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals("80|USB|00:40|800mAh", text(2131362153) + "|" + text(2131362154) + "|" + text(2131361931)
                + ":" + text(2131361933) + "|" + text(2131362164));
        // Plugged 0 hides the charger label, which therefore reads "(gone)", and the time label
        // becomes battery time left.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 30, 0);
        assertEquals("30|(gone)|Battery time left|01:00|300mAh", text(2131362153) + "|" + text(2131362154) + "|"
                + text(2131362156) + "|" + text(2131361931) + ":" + text(2131361933) + "|" + text(2131362164));
        assertFalse(main.waveView.isAnimating());
    }

    @Test
    public void optimisationStatusCountsAppsAndIssuesIntoThreeBands() throws Exception {
        // Two issues: manual brightness and a 60 s timeout; Bluetooth and auto-sync are off.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        ContentResolver.setMasterSyncAutomatically(false);
        int[] apps = {5, 20, 28};
        // Expected count, title and warning per pass. Each count is the third-party apps plus the
        // two settings issues (5 + 2 = 7, 20 + 2 = 22, 28 + 2 = 30). Only the highest band shows
        // "Repair now" and the warning.
        String[] bands = {"7|Optimize|(gone)", "22|Optimize|(gone)", "30|Repair now|Needs optimizing"};
        int[] colours = {2131165249, 2131165251, 2131165250}; // title colour: low, mid, high
        for (int i = 0; i < apps.length; i++) {
            // Each pass sets a new process list and builds a fresh screen, so the count comes from
            // a new scan. Skipped packages are never counted.
            runApps(apps[i]);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            assertEquals(bands[i], text(2131362160) + "|" + text(2131362159) + "|" + text(2131362157));
            // The title colour follows the band, checked against the colour resources in colours.
            assertEquals(main.getResources().getColor(colours[i]),
                    ((TextView) main.findViewById(2131362159)).getCurrentTextColor());
        }
    }

    @Test
    public void quickSettingTilesSwitchOrOpenTheirSetting() throws Exception {
        ContentResolver cr = app.getContentResolver();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Start state for the tiles: normal ringer, automatic brightness, 15 s timeout and sync
        // on, so each tap moves one tile to its next state.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        ContentResolver.setMasterSyncAutomatically(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Airplane mode", text(2131362063));
        // The Wi-Fi tile appears twice so its second tap turns it back on. Each tile's icon is at
        // its ID plus one and its label at its ID plus two.
        int[] tiles = {2131362040, 2131362040, 2131362043, 2131362046, 2131362049, 2131362052, 2131362055, 2131362058,
                2131362061, 2131362064, 2131362067, 2131362070};
        String[] shown = {"Turning off Wi-Fi tile_wifi_off", "Turning on Wi-Fi tile_wifi_on", "null tile_data_off",
                "null tile_gps_on", "Turning on Bluetooth tile_bluetooth_on", "Vibration on tile_vibrate_on",
                "Brightness: low tile_brightness_low", "Screen timeout: 1 minute tile_timeout_1m",
                "null tile_screen_lock_off", "Ringer off tile_ring_off", "Auto-rotate on tile_rotation_on",
                "Auto-sync off tile_sync_off"};
        for (int i = 0; i < tiles.length; i++) {
            ShadowToast.reset();
            main.findViewById(tiles[i]).performClick();
            // Tiles that open a settings screen show no toast, so their toast text reads "null".
            assertEquals(shown[i], ShadowToast.getTextOfLatestToast() + " " + icon(tiles[i] + 1));
            int colour = ((TextView) main.findViewById(tiles[i] + 2)).getCurrentTextColor();
            // Label colour: states ending in "off" or "low" use one colour resource, all other
            // states use the other.
            assertEquals(main.getResources().getColor(shown[i].matches(".*(off|low)") ? 2131165341 : 2131165339), colour);
        }
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        assertTrue(wifi.isWifiEnabled() && BluetoothAdapter.getDefaultAdapter().isEnabled());
        // Reads the stored settings back, so each toast and icon must match a real change to the
        // system.
        assertEquals("1 0 26 60000 1 false", Settings.System.getInt(cr, Settings.System.VIBRATE_WHEN_RINGING) + " "
                + Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE) + " "
                + Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS) + " "
                + Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT) + " "
                + Settings.System.getInt(cr, Settings.System.ACCELEROMETER_ROTATION) + " "
                + ContentResolver.getMasterSyncAutomatically());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        // Started intents are read back in the order they were started: airplane mode settings
        // first, then location settings.
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // The Bluetooth tile ignores taps for 2 s.
        ShadowToast.reset();
        // A second Bluetooth tap at once falls inside the ignored window, so no toast appears.
        main.findViewById(2131362049).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Sleeps 2100 ms of real time to get past the 2 s window before tapping again.
        Thread.sleep(2100);
        ShadowLooper.idleMainLooper();
        main.findViewById(2131362049).performClick();
        assertEquals("Turning off Bluetooth tile_bluetooth_off", ShadowToast.getTextOfLatestToast() + " " + icon(2131362050));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void entriesOpenScreensAndBackExits() throws Exception {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        runApps(3);
        // The controller is kept so the screen can later be paused and resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();
        assertEquals("4", text(2131362160));
        // Parallel arrays: each entry view must start the activity at the same index in screens.
        int[] entries = {2131362145, 2131362016, 2131362147, 2131362142, 2131362143, 2131362158};
        Class<?>[] screens = {ChargeActivity.class, PowerModeActivity.class, CoolingActivity.class,
                SettingActivity.class, GiftActivity.class, BatterySaverActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // Back from the saver rescans; with boost charging on, the Gift entry gives way.
        runApps(6);
        // commit writes synchronously, so the flag is set before the resume below.
        app.getSharedPreferences("config", 0).edit().putBoolean("boost_charging", true).commit();
        // Pausing and resuming runs the screen's resume path against the six-app process list.
        controller.pause().resume();
        settle();
        assertEquals("7", text(2131362160));
        assertEquals(View.GONE, main.findViewById(2131362143).getVisibility());

        ShadowToast.reset();
        DrawerLayout drawer = main.findViewById(2131361982);
        // The window is drawn into an offscreen 480×800 bitmap and the looper idled after each
        // drawer change, before the drawer state is read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        drawer.openDrawer(3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.getWindow().getDecorView().draw(canvas);
        ShadowLooper.idleMainLooper();
        assertTrue(drawer.isDrawerOpen(3));
        // The first back only closes the open drawer and does not start the exit prompt, so no
        // toast appears.
        main.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.getWindow().getDecorView().draw(canvas);
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(3));
        assertNull(ShadowToast.getTextOfLatestToast());
        // With the drawer closed, exit takes two backs: the first only shows the toast, the second
        // finishes the screen.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
