/*
 * Resets the database helper and sets a known device state before each test. It then opens
 * PowerModeActivity from the main screen's button and drives its mode list through the adapter
 * directly. There are two modes: row 0 is the prolong mode and row 1 is the default snapshot mode
 * in use. Tapping the mode not in use opens a ModeAddDialog whose switch text applies it; tapping
 * the mode in use opens a PowerModeDetailDialog. The settings written in @Before must come before
 * any screen opens, because the tests expect the snapshot mode to hold those values.
 */
package com.teltator.fastcharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.view.ModeAddDialog;
import com.teltator.fastcharge.view.PowerModeDetailDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 25 and 26: the mode list, applying the mode not in use, and the detail of the mode in use. */
@RunWith(RobolectricTestRunner.class)
public class PowerModeJobTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ContentResolver cr = app.getContentResolver();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	private ActivityController<PowerModeActivity> controller;
	private ListView list;

	/** The device the snapshot mode is taken from: brightness 0 (kept as auto), 60 s, vibrate, Wi-Fi off, Bluetooth and sync on. */
	@Before
	public void openScreen() throws Exception {
		// The database helper lives as long as the process; each test starts with a new one.
		java.lang.reflect.Field helper = OrmDBHelper.class.getDeclaredField("helper");
		helper.setAccessible(true);
		helper.set(null, null);
		Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 0);
		Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		Settings.System.putInt(cr, Settings.System.VIBRATE_WHEN_RINGING, 1);
		wifi.setWifiEnabled(false);
		BluetoothAdapter.getDefaultAdapter().enable();
		ContentResolver.setMasterSyncAutomatically(true);
		// Opened as the user does, from the power mode button on the main screen.
		Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(2131362016).performClick();
		// Builds the screen from the exact intent the main screen started, so any extras it passes
		// are kept.
		controller = Robolectric.buildActivity(PowerModeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		// Idling runs posted work so the list is filled before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) controller.get().findViewById(R.id.mode_list);
	}

	private View row(int position) {
		// Asks the adapter for a fresh row each time instead of reading a laid-out child, so a row
		// reflects the adapter's current data without a layout pass.
		return list.getAdapter().getView(position, null, list);
	}

	private int badge(int position) {
		// Gives the drawable resource the badge background was created from, compared with
		// mode_badge_used and mode_badge_unused.
		return shadowOf(row(position).findViewById(R.id.mode_badge).getBackground()).getCreatedFromResId();
	}

	private Dialog tap(int position) {
		// The row view is not attached to the list; the position is also passed as the item ID.
		list.performItemClick(row(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
		// After the idle, the latest dialog is the one this tap opened.
		return ShadowDialog.getLatestDialog();
	}

	private static TextView find(View root, String text) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		// found.get(0) throws if no view carries the text, failing the test there.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return (TextView) found.get(0);
	}

	@Test
	public void confirmingTheModeNotInUseAppliesItAndMovesTheBadge() {
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(app.getString(R.string.prolong), ((TextView) row(0).findViewById(R.id.mode_title)).getText().toString());
		assertEquals(app.getString(R.string.default_mode), ((TextView) row(1).findViewById(R.id.mode_title)).getText().toString());
		assertEquals(R.drawable.mode_badge_unused, badge(0));
		assertEquals(R.drawable.mode_badge_used, badge(1));

		Dialog dialog = tap(0);
		assertTrue(dialog instanceof ModeAddDialog);
		find(dialog.getWindow().getDecorView(), app.getString(R.string.switch_to)).performClick();
		assertFalse(dialog.isShowing());
		OrmDBHelper.SaverModeBeanDao dao = OrmDBHelper.getHelper().getSaverModeBeanDao();
		// IDs 1 and 2 are the prolong and default modes, the reverse of their list order.
		assertTrue(dao.getSaverModeBeanById(1).isUsed);
		assertFalse(dao.getSaverModeBeanById(2).isUsed);
		assertEquals(R.drawable.mode_badge_used, badge(0));
		assertEquals(R.drawable.mode_badge_unused, badge(1));
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		// Expected brightness is 20 % of 255 in integer maths: 20 * 255 / 100 = 51.
		assertEquals(20 * 255 / 100, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, -1));
		assertEquals(15000, Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, -1));
		assertEquals(0, Settings.System.getInt(cr, Settings.System.VIBRATE_WHEN_RINGING, -1));
		assertTrue(wifi.isWifiEnabled());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertFalse(ContentResolver.getMasterSyncAutomatically());

		// Back to the snapshot: its brightness 0 means automatic.
		find(tap(1).getWindow().getDecorView(), app.getString(R.string.switch_to)).performClick();
		// Switching back must restore each snapshot value set in @Before.
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		assertEquals(60000, Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, -1));
		assertEquals(1, Settings.System.getInt(cr, Settings.System.VIBRATE_WHEN_RINGING, -1));
		assertFalse(wifi.isWifiEnabled());
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertTrue(ContentResolver.getMasterSyncAutomatically());
		assertTrue(OrmDBHelper.getHelper().getSaverModeBeanDao().getSaverModeBeanById(2).isUsed);
	}

	@Test
	public void tappingTheModeInUseShowsWhereTheDeviceDiffers() {
		// The device changes after the snapshot: Wi-Fi on and a 30 s timeout.
		wifi.setWifiEnabled(true);
		Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 30000);
		// Row 1 is the mode in use, so the tap opens the detail dialog instead of the add dialog.
		Dialog dialog = tap(1);
		assertEquals(PowerModeDetailDialog.class, dialog.getClass());
		int green = app.getResources().getColor(R.color.battery_green);
		TextView wifiValue = (TextView) dialog.findViewById(R.id.mode_wifi).findViewById(R.id.value);
		assertEquals(app.getString(R.string.open), wifiValue.getText().toString());
		// Green marks values where the device now differs from the snapshot (Wi-Fi, brightness
		// mode, timeout). Bluetooth and sync still match, so they are not green.
		assertEquals(green, wifiValue.getCurrentTextColor());
		// The snapshot's brightness 0 is automatic; the device is manual at 0.
		TextView brightness = (TextView) dialog.findViewById(R.id.mode_brightness).findViewById(R.id.value);
		assertEquals(app.getString(R.string.mode_light_auto), brightness.getText().toString());
		assertEquals(green, brightness.getCurrentTextColor());
		TextView timeout = (TextView) dialog.findViewById(R.id.mode_timeout).findViewById(R.id.value);
		assertEquals(green, timeout.getCurrentTextColor());
		TextView bluetooth = (TextView) dialog.findViewById(R.id.mode_bluetooth).findViewById(R.id.value);
		assertEquals(app.getString(R.string.mode_opened), bluetooth.getText().toString());
		assertTrue(green != bluetooth.getCurrentTextColor());
		TextView sync = (TextView) dialog.findViewById(R.id.mode_sync).findViewById(R.id.value);
		assertTrue(green != sync.getCurrentTextColor());
		assertEquals(app.getString(R.string.battery_whitelist_mode),
				((TextView) dialog.findViewById(R.id.setting_mode_name_mm)).getText().toString());
	}

	@Test
	public void aModeCanStillBeAppliedAfterTheScreenIsRotated() {
		// recreate destroys and rebuilds the activity as a configuration change does, so the list
		// must be looked up again on the new instance.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) controller.get().findViewById(R.id.mode_list);
		find(tap(0).getWindow().getDecorView(), app.getString(R.string.switch_to)).performClick();
		// Applying after the rebuild must still update both the database and the system settings.
		assertTrue(OrmDBHelper.getHelper().getSaverModeBeanDao().getSaverModeBeanById(1).isUsed);
		assertEquals(15000, Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, -1));
	}
}
