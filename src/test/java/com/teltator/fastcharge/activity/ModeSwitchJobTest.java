/*
 * Opens the mode switch reminder with the extras the smart mode sends, taking both mode IDs from
 * the saver mode DAO. It checks the condition and mode texts, the boost toggle stored in the
 * config preferences, the reboot path through the splash screen to the power mode list, and the
 * skip button. The helper's static field is cleared by reflection first. A PowerFastChargeService
 * is created before the DAO is used and destroyed at the end.
 */
package com.teltator.fastcharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.service.PowerFastChargeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 28: the reminder the smart mode opens when the battery falls to the set level. */
@RunWith(RobolectricTestRunner.class)
public class ModeSwitchJobTest {

	@Test
	public void showsConditionAndModeAndItsButtonsWork() throws Exception {
		// The database helper lives as long as the process; this test starts with a new one.
		java.lang.reflect.Field helper = OrmDBHelper.class.getDeclaredField("helper");
		helper.setAccessible(true);
		helper.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences config = app.getSharedPreferences("config", 0);
		// Created but never started; it lives for the whole test and is destroyed on the last
		// line.
		ServiceController<PowerFastChargeService> service = Robolectric.buildService(PowerFastChargeService.class).create();
		OrmDBHelper.SaverModeBeanDao dao = OrmDBHelper.getHelper().getSaverModeBeanDao();
		// As the smart mode sends it at 40 % while discharging: from the snapshot mode to the prolong mode.
		Intent intent = new Intent(app, ModeSwitchActivity.class).putExtra("type", 1).putExtra("condition", "40%")
				.putExtra("mode_id", dao.getProlongSaverModeBean().id).putExtra("current_mode_id", dao.getDefaultSaverModeBean().id);
		ModeSwitchActivity activity = Robolectric.buildActivity(ModeSwitchActivity.class, intent).setup().get();
		// The condition extra is shown after a fixed prefix.
		assertEquals("Dialing: 40%", ((TextView) activity.findViewById(R.id.text_switch_condition)).getText().toString());
		assertEquals(app.getString(R.string.title_mode) + ": " + app.getString(R.string.text_mode_prolong),
				((TextView) activity.findViewById(R.id.text_switch_mode_name)).getText().toString());

		ImageView boost = (ImageView) activity.findViewById(R.id.img_charging_boost);
		// Each tap flips the stored boost_charging flag. The two reads use opposite defaults, so a
		// missing key cannot pass either check.
		boost.performClick();
		assertEquals(true, config.getBoolean("boost_charging", false));
		// The on state is drawn from ic_moreapps_on.
		assertEquals(R.drawable.ic_moreapps_on, shadowOf(boost.getDrawable()).getCreatedFromResId());
		boost.performClick();
		assertEquals(false, config.getBoolean("boost_charging", true));

		activity.findViewById(R.id.btn_reboot).performClick();
		// The reboot button goes through the splash screen, marked with from=mode_switch.
		Intent splash = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals("mode_switch", splash.getStringExtra("from"));
		// The reminder finishes only after a delay, so 500 ms of main looper time pass before the
		// check.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertTrue(activity.isFinishing());
		Robolectric.buildActivity(SplashActivity.class, splash).setup();
		// Given the from extra, the splash screen's delayed hand-off within 5 s must open the
		// power mode list.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(PowerModeActivity.class.getName(), next.getComponent().getClassName());

		// A second instance built from the same intent tests skip on its own.
		ModeSwitchActivity second = Robolectric.buildActivity(ModeSwitchActivity.class, intent).setup().get();
		second.findViewById(R.id.btn_skip).performClick();
		assertTrue(second.isFinishing());
		service.destroy();
	}
}
