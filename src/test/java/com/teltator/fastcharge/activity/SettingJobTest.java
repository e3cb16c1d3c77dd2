/*
 * Exercises the settings screen as reached from the main screen. The boost switch should toggle a
 * "config" preference and its icon, and the notification switch should post StateHolder events on
 * the default EventBus. The rate entry should prefer the store app and fall back to a plain VIEW,
 * and the feedback entry should wrap a mail SEND in a chooser. The About screen should show the
 * version and close from its back area. JUnit makes a new test object per method, so each test
 * gets its own activity from the field initializer, and clicks are read back through Robolectric's
 * record of started activities.
 */
package com.teltator.fastcharge.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.event.StateHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Jobs 29-33: the settings screen and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Field initializers run in declaration order, so app is already set when fromMain uses it,
	 * and the activity is built from the intent the main screen really started.
	 */
	private final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, fromMain()).setup().get();
	/**
	 * Holds the enabled flag of each StateHolder delivered while this object is registered, in
	 * arrival order.
	 */
	private final List<Boolean> posted = new ArrayList<Boolean>();

	/** Opened as the user does, from the settings button on the main screen. */
	private Intent fromMain() {
		// A whole main activity is set up here only to capture the intent its click starts.
		Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(2131362142).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Returns the intent the click started, or null if it started none, so one helper serves both
	 * plain clicks and navigation checks.
	 */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	private int icon(int id) {
		// getCreatedFromResId reports which drawable resource the image was set from, which tells
		// the on and off icons apart without comparing pixels.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Subscribe
	public void onState(StateHolder state) {
		posted.add(state.getEnabled());
	}

	@Test
	public void boostSwitchFlipsTheSetting() {
		assertEquals(R.drawable.switch_off, icon(R.id.setting_boost_power_switch));
		click(R.id.setting_boost_power_switch);
		// Each getBoolean default is the opposite of the expected value, so a missing key would
		// fail the assertion instead of passing by accident.
		assertEquals(true, app.getSharedPreferences("config", 0).getBoolean("boost_charging", false));
		assertEquals(R.drawable.switch_on, icon(R.id.setting_boost_power_switch));
		click(R.id.setting_boost_power_switch);
		assertEquals(false, app.getSharedPreferences("config", 0).getBoolean("boost_charging", true));
	}

	@Test
	public void notificationSwitchPostsTheNewState() {
		// Unregistering in finally keeps a failed assertion from leaving this object subscribed
		// for later tests.
		EventBus.getDefault().register(this);
		try {
			// The notification switch starts on: the first click turns it off and posts false, and
			// the second posts true, giving the list [false, true].
			click(R.id.setting_notification_switch);
			assertEquals(R.drawable.switch_off, icon(R.id.setting_notification_switch));
			click(R.id.setting_notification_switch);
			assertEquals(R.drawable.switch_on, icon(R.id.setting_notification_switch));
			assertEquals(java.util.Arrays.asList(false, true), posted);
		} finally {
			EventBus.getDefault().unregister(this);
		}
	}

	@Test
	public void rateOpensTheStorePage() {
		Intent store = click(R.id.grade_layout);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.teltator.fast.charge", store.getDataString());
		assertEquals("com.android.vending", store.getComponent().getPackageName());
		// Where the store screen cannot be opened, a plain VIEW of the same page is used.
		shadowOf(app).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store.getData()), browser);
		Intent page = click(R.id.grade_layout);
		assertEquals(store.getData(), page.getData());
		// A null component means the fallback leaves the choice of handler to the system.
		assertEquals(null, page.getComponent());
	}

	@Test
	public void feedbackOpensAMailChooser() {
		Intent chooser = click(R.id.feedback_layout);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(app.getString(R.string.choo_type), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[]{"support@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void aboutShowsTheVersion() {
		assertEquals("1.0", ((TextView) activity.findViewById(R.id.version_text)).getText().toString());
		Intent intent = click(R.id.about_layout);
		// The About screen is built from the intent the click produced, so any extras it reads
		// come along.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
		about.findViewById(R.id.back_rl).performClick();
		// Clicking the back area must finish the activity.
		assertTrue(about.isFinishing());
	}
}
