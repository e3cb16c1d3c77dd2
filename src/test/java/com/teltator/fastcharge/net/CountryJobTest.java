/*
 * Points the app at a local country server, clears the stored location and restarts the app. It
 * checks that the country is fetched once and stored with the caller's IP, and that a restart with
 * it stored sends no request. It also checks that a later fetch with no country keeps the old
 * value. The server counts requests, so each step can tell whether a fetch happened.
 */
package com.teltator.fastcharge.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.server.CountryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: with no country stored, the app's start asks the country stand-in and stores its reply. */
@RunWith(RobolectricTestRunner.class)
public class CountryJobTest {

	@Test
	public void countryIsFetchedWhenMissingAndKeptOnAnEmptyReply() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Waits out net threads from earlier tests so their requests do not reach this server.
		ReportJobTest.joinNetThreads();
		CountryServer server = new CountryServer("DE");
		SharedPreferences config = app.getSharedPreferences("config", 0);
		config.edit().putString("country_url", server.url()).remove("location_info").commit();
		ReportJobTest.restart(app);

		assertEquals("DE", new LocationInfo(app).getCountry());
		assertTrue(config.getString("location_info", "").contains("\"ip\":\"127.0.0.1\""));
		ReportJobTest.restart(app);
		// With location_info stored, the second restart sends no request, so the count stays at 1.
		assertEquals(1, server.requests.get());

		server.country = null;
		// Starting the service starter directly sends a second request even with a location
		// stored, and the empty reply leaves "DE" in place.
		ServiceStarter.getInstance(app).start();
		ReportJobTest.joinNetThreads();
		assertEquals(2, server.requests.get());
		assertEquals("DE", new LocationInfo(app).getCountry());
		server.stop();
	}
}
