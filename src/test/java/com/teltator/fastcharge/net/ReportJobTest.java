/*
 * Restarts the app against a local report server and checks the request it sends and how it
 * applies the reply. Ad items are stored in the ad strategy table, and strategy values become ad
 * request intervals. The enabled flag turns boost charging on and writes boost_charging_backup.
 * Two more reports check that repeated items replace their rows and boost goes off when the flag
 * is false, and that a shortened reply changes nothing. CountryJobTest also uses joinNetThreads
 * and restart.
 */
package com.teltator.fastcharge.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.proto.AdItem;
import com.teltator.fastcharge.proto.ReportRequest;
import com.teltator.fastcharge.proto.Strategy;
import com.teltator.fastcharge.server.ReportServer;
import com.teltator.fastcharge.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Job 8: the app's start posts the report to the report stand-in and applies its reply. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobTest {

	/** Waits for the report and country threads the app has started. */
	static void joinNetThreads() throws InterruptedException {
		// getAllStackTraces lists every live thread, so the app's net threads are found without
		// holding references to them, and each join waits at most 30 seconds.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof ReportThread || t instanceof CountryInfoThread) {
				t.join(30000);
			}
		}
	}

	/** Starts the app process again on the stored preferences: fresh singletons, then Application.onCreate. */
	static void restart(Application app) throws Exception {
		joinNetThreads();
		for (String[] s : new String[][] {{"net.ReportManager", "instance"}, {"net.ServiceStarter", "instance"}, {"db.OrmDBHelper", "helper"}}) {
			// Each pair names a class under the package and its static singleton field, which is
			// set to null so onCreate cannot reuse objects from before.
			Field f = Class.forName("com.teltator.fastcharge." + s[0]).getDeclaredField(s[1]);
			f.setAccessible(true);
			f.set(null, null);
		}
		// onCreate is called again on the same Application object, and the threads it starts are
		// joined before returning.
		app.onCreate();
		joinNetThreads();
	}

	private static AdItem item(int position, int type, int source, int priority, String tag) {
		AdItem item = new AdItem();
		item.position = position;
		item.type = type;
		item.source = source;
		item.priority = priority;
		item.tag = tag;
		return item;
	}

	private static Strategy strategy(int type, int value) {
		Strategy s = new Strategy();
		s.type = type;
		s.value = value;
		return s;
	}

	@Test
	public void reportStoresTheReplyAndARepeatDoesNotFail() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		joinNetThreads();
		ReportServer server = new ReportServer();
		server.items = new AdItem[] {item(5, 3, 2, 1, "fb-news"), item(5, 2, 3, 2, "admob-news"), item(1, 3, 2, 1, "fb-main")};
		server.strategies = new Strategy[] {strategy(3, 120), strategy(5, 300)};
		server.enabled = true;
		// The android ID is set to a known value so the request built from it can be checked.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		SharedPreferences config = app.getSharedPreferences("config", 0);
		// An ad_show_count of 3 is stored before the report; afterwards the request carries 3 and
		// the stored count reads 0.
		config.edit().putString("report_url", server.url()).putString("location_info", "{\"country\":\"DE\"}")
				.putInt("ad_show_count", 3).commit();
		restart(app);

		ReportRequest sent = server.received.get(0);
		assertEquals(app.getPackageName(), sent.deviceId);
		assertEquals("9774d56d682e549c", sent.device.osVersion);
		assertEquals("DE", sent.device.model);
		assertEquals("FastChargeApplication", sent.channel);
		assertEquals(3, sent.facebookEnabled);
		assertEquals(0, config.getInt("ad_show_count", -1));
		OrmDBHelper.AdStrategyBeanDao dao = OrmDBHelper.getHelper().getAdStrategyBeanDao();
		assertEquals("fb-news", dao.getInteractionTag(5, 3, 2));
		assertEquals("admob-news", dao.getInteractionTag(5, 2, 3));
		assertEquals("fb-main", dao.getInteractionTag(1, 3, 2));
		// Strategy type 3 with value 120 and type 5 with value 300 come back as the ad request
		// intervals for those types.
		assertEquals(120, AppHelper.getAdReqInterval(app, 3));
		assertEquals(300, AppHelper.getAdReqInterval(app, 5));
		assertTrue(config.getBoolean("boost_charging", false));
		// With enabled true, boost charging is switched on and 2 is stored under
		// boost_charging_backup.
		assertEquals(2, config.getInt("boost_charging_backup", 0));

		// The same items again with boost off: the rows are replaced and the user's own setting comes back.
		server.enabled = false;
		// sendReport works on a net thread, so joinNetThreads must follow before any result is
		// read.
		ReportManager.getInstance(app, "FastChargeApplication").sendReport();
		joinNetThreads();
		assertEquals(2, server.received.size());
		// Still two rows at position 5 shows the repeated items replaced their rows instead of
		// adding copies.
		assertEquals(2, dao.getInteractionListByPriority(5).size());
		assertFalse(config.getBoolean("boost_charging", true));

		// A malformed (cut short) reply changes nothing.
		server.items = new AdItem[] {item(5, 3, 2, 1, "other")};
		server.enabled = true;
		server.cut = 3;
		ReportManager.getInstance(app, "FastChargeApplication").sendReport();
		joinNetThreads();
		assertEquals(3, server.received.size());
		// This reply asks for a new tag and for boost on, yet the old tag and boost off remain, so
		// nothing from it was applied.
		assertEquals("fb-news", dao.getInteractionTag(5, 3, 2));
		assertFalse(config.getBoolean("boost_charging", true));
		server.stop();
	}
}
