/*
 * Opens the power mode screen, switches to its second tab and checks the smart mode control. It
 * should start with its on icon and a 40% label. Tapping its container should flip the
 * "smart_mode_off_on" preference, the icon and the shadow layout, and broadcast an off action and
 * then an on action. The seek bar should write a bounded percent to "smart_mode_percent".
 * Everything is read back from the views, the shared "config" preferences and Robolectric's list
 * of sent broadcasts.
 */
package com.teltator.fastcharge.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.activity.PowerModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 27: the smart mode tab of the power mode screen. */
@RunWith(RobolectricTestRunner.class)
public class SmartModeJobTest {

	@Test
	public void switchFlipsAndBroadcastsAndSeekBarWritesPercent() {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences config = app.getSharedPreferences("config", 0);
		Activity activity = Robolectric.buildActivity(PowerModeActivity.class).setup().get();
		activity.findViewById(R.id.power_mode_tab_second).performClick();
		// The tab click leaves work on the main looper, and idling it lets the tab's views exist
		// before they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ImageView icon = (ImageView) activity.findViewById(R.id.iv_icon);
		View shadow = activity.findViewById(R.id.smartmode_shadowlayout);
		assertEquals(R.drawable.smartmode_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("40%", ((TextView) activity.findViewById(R.id.tv_percent)).getText().toString());

		View container = activity.findViewById(R.id.smartmode_container);
		container.performClick();
		assertEquals(false, config.getBoolean("smart_mode_off_on", true));
		assertEquals(R.drawable.smartmode_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, shadow.getVisibility());
		container.performClick();
		assertEquals(true, config.getBoolean("smart_mode_off_on", false));
		assertEquals(View.VISIBLE, shadow.getVisibility());
		List<android.content.Intent> sent = shadowOf(app).getBroadcastIntents();
		// The two broadcasts are read from the end of the list, so anything sent earlier during
		// setup does not shift the indexes.
		assertEquals("broadcast_smart_mode_off", sent.get(sent.size() - 2).getAction());
		assertEquals("broadcast_smart_mode_on", sent.get(sent.size() - 1).getAction());

		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekbar);
		seekBar.setProgress(0);
		// Progress 0 stores 10 and progress 99 stores 50, so the stored percent stays between 10
		// and 50 instead of copying the raw progress.
		assertEquals(10, config.getInt("smart_mode_percent", -1));
		seekBar.setProgress(99);
		assertEquals(50, config.getInt("smart_mode_percent", -1));
		assertEquals("50%", ((TextView) activity.findViewById(R.id.tv_percent)).getText().toString());
	}
}
