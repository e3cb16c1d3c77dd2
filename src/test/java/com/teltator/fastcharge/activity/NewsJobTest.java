/*
 * Points the config preference news_url at a local NewsServer serving stubs/news.json. It then
 * checks that the saver and cooling result screens fetch the timeline into newsItems, render each
 * item with the holder for its list_style, page in more items, and keep their list when a fetch
 * fails. It also checks that a row opens its article in NewsContentActivity. Because results
 * arrive outside the main looper, waitFor mixes short real sleeps with looper idling. Each test
 * gets a server in @Before that is stopped in @After; the unknown-style test adds a second server
 * on an edited copy of the data.
 */
package com.teltator.fastcharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.gson.NewsItem;
import com.teltator.fastcharge.server.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Jobs 21 and 22: the result screens list the news stand-in's timeline online, and a row opens its article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class NewsJobTest {
	/**
	 * Maps each list_style value to the simple class name of the holder tagged on its row view.
	 */
	private static final Map<String, String> ROW = Map.of("right_picture", "InfoRowHolder", "text", "DetailRowHolder",
			"three_picture", "ThumbRowHolder", "large_picture", "PhotoItemHolder");
	private NewsServer server;
	private Application app;

	@Before
	public void startServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// url(6) is paired with the six-item first page awaited in the tests; later fetches bring
		// the total to twelve.
		server = new NewsServer(new File("stubs/news.json"));
		// commit writes synchronously, so the URL is in place before any screen is built.
		app.getSharedPreferences("config", 0).edit().putString("news_url", server.url(6)).commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of 10 ms real sleep plus a looper idle, about 5 s in all. The final
		// assert fails the test if the condition never held.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Each news row shown has its item's title and source in its style's layout; rows 0, 4, 5, 9... are ad rows. Gives the styles seen. */
	private static HashSet<String> assertRows(ListView list, List<NewsItem.Items> items) {
		HashSet<String> styles = new HashSet<String>();
		// The h3000dp qualifier on the class makes the screen tall, so many rows are laid out as
		// children at once.
		for (int i = 0; i < list.getChildCount(); i++) {
			// Turns a child index into a data position by adding the first visible position and
			// removing header rows.
			int p = list.getFirstVisiblePosition() + i - list.getHeaderViewsCount();
			// Skips rows outside the data and the ad slots: 0, 4, 5, then every fourth from 9 (p -
			// 1 divisible by 4, so 9, 13, 17).
			if (p < 0 || p >= items.size() || p == 0 || p == 4 || p == 5 || (p > 5 && (p - 1) % 4 == 0)) {
				continue;
			}
			View row = list.getChildAt(i);
			NewsItem.Items item = items.get(p);
			// The holder object is read from the row's tag.
			assertEquals(ROW.get(item.getList_style()), row.getTag().getClass().getSimpleName());
			assertEquals(item.getTitle(), ((TextView) row.findViewById(R.id.title)).getText().toString());
			// Only rows actually checked add their style, so the returned set holds the styles
			// seen on screen.
			styles.add(item.getList_style());
		}
		return styles;
	}

	@Test
	public void saverResultListsNewsLoadsMoreAndSurvivesAFailedFetch() throws Exception {
		SaverResultActivity a = Robolectric.buildActivity(SaverResultActivity.class,
				new Intent(app, SaverResultActivity.class).putExtra("save_time", 3725000L)).setup().get();
		// Six items make the first page.
		waitFor(() -> a.newsItems.size() == 6);
		ShadowLooper.idleMainLooper();
		for (int n = 0; n < 6; n++) {
			assertEquals(server.item(n).get("title").getAsString(), a.newsItems.get(n).getTitle());
		}
		assertRows(a.resultList, a.newsItems);
		assertEquals(View.VISIBLE, a.loadMoreView.getVisibility());
		// Job 20 online: the saved time (3725 s: 1 h, 3 min rounded up) heads the list.
		assertEquals(View.GONE, a.findViewById(R.id.empty_layout).getVisibility());
		assertEquals(app.getString(R.string.how_long_view_saver_title_nor), text(a, R.id.time_title));
		assertEquals("01", text(a, R.id.content_hour));
		assertEquals("03", text(a, R.id.content_min));

		// Load more must show the loading bar at once, before the next page arrives.
		a.loadMoreView.performClick();
		assertEquals(View.VISIBLE, a.loadingBar.getVisibility());
		waitFor(() -> a.newsItems.size() == 12);
		ShadowLooper.idleMainLooper();
		assertEquals(server.item(11).get("title").getAsString(), a.newsItems.get(11).getTitle());
		// With twelve items on screen, every style in ROW must appear at least once.
		assertEquals(ROW.keySet(), assertRows(a.resultList, a.newsItems));
		assertEquals(View.GONE, a.loadingBar.getVisibility());

		// An HTML page and a 404 in place of the timeline: the list stays, the spinner stays.
		for (String url : new String[] {server.item(1).get("web_url").getAsString(), server.base() + "/v1/stream/none"}) {
			app.getSharedPreferences("config", 0).edit().putString("news_url", url).commit();
			// Snapshots the request count so the wait below ends when this click's request reaches
			// the server.
			int before = server.requests.get();
			a.loadMoreView.performClick();
			waitFor(() -> server.requests.get() > before);
			// A further 300 ms of real time lets the failed response be handled before the checks.
			Thread.sleep(300);
			ShadowLooper.idleMainLooper();
			assertEquals(12, a.newsItems.size());
			// The list count is the twelve items plus two non-item rows.
			assertEquals(12 + 2, a.resultList.getCount());
			assertEquals(View.VISIBLE, a.loadingBar.getVisibility());
		}

		// The native ad network answers "no fill" a second after each request: it is asked once more, then no more.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		// Counts analytics log lines for the native ad error event. Two means the first request
		// and the single retry both failed, and no more followed within the 10 simulated seconds.
		assertEquals(2, ShadowLog.getLogsForTag("MobclickAgent").stream()
				.filter(log -> log.msg.contains("saveresultactivity_mobvista_native_error_count")).count());
	}

	@Test
	public void anItemOfAnUnknownStyleShowsAsATextRow() throws Exception {
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/news.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		// Gives item 8 a list_style that ROW does not contain.
		data.getAsJsonArray("items").get(8).getAsJsonObject().addProperty("list_style", "video");
		File file = File.createTempFile("news", ".json");
		// The temporary copy is removed when the JVM exits.
		file.deleteOnExit();
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		// A separate server for the edited data, stopped in finally so a failed assertion does not
		// leave it running.
		NewsServer videos = new NewsServer(file);
		try {
			// url(12) is paired with all twelve items being loaded at once, so item 8 appears
			// without paging.
			app.getSharedPreferences("config", 0).edit().putString("news_url", videos.url(12)).commit();
			SaverResultActivity a = Robolectric.buildActivity(SaverResultActivity.class).setup().get();
			waitFor(() -> a.newsItems.size() == 12);
			ShadowLooper.idleMainLooper();
			// Child index for data position 8: add the header count and subtract the first visible
			// position.
			View row = a.resultList.getChildAt(8 + a.resultList.getHeaderViewsCount() - a.resultList.getFirstVisiblePosition());
			// An unknown style falls back to the text row holder.
			assertEquals("DetailRowHolder", row.getTag().getClass().getSimpleName());
			assertEquals(videos.item(8).get("title").getAsString(), ((TextView) row.findViewById(R.id.title)).getText().toString());
		} finally {
			videos.stop();
		}
	}

	@Test
	public void coolingResultListsNewsAndLoadsMore() throws Exception {
		CoolingResultActivity a = Robolectric.buildActivity(CoolingResultActivity.class).setup().get();
		// Runs the screen's delayed steps, after which the news list appears and its fetch begins.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		waitFor(() -> a.newsItems.size() >= 6);
		// An extra real sleep and idle leave time for a second fetch to show up; the count staying
		// at 6 shows none did.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(6, a.newsItems.size()); // one fetch when the list appears
		// Job 24 online: the scan result heads the list.
		assertEquals(View.VISIBLE, a.newsList.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.empty_layout).getVisibility());
		// Online, the reading moves into the list's header view.
		assertTrue(text(a, R.id.text_header_temperature).startsWith(app.getString(R.string.text_scan_result) + " 0."));
		assertRows(a.newsList, a.newsItems);

		a.loadMoreText.performClick();
		waitFor(() -> a.newsItems.size() == 12);
		ShadowLooper.idleMainLooper();
		assertEquals(12 + 2, a.newsList.getCount());
		assertEquals(ROW.keySet(), assertRows(a.newsList, a.newsItems));
		assertEquals(View.VISIBLE, a.loadMoreText.getVisibility());
	}

	@Test
	public void tappingANewsRowOpensItsArticleAndAFailedLoadReloads() throws Exception {
		SaverResultActivity a = Robolectric.buildActivity(SaverResultActivity.class).setup().get();
		waitFor(() -> a.newsItems.size() == 6);
		ShadowLooper.idleMainLooper();
		// List position 2 minus the one header row is data position 1, whose web_url the started
		// intent must carry.
		a.resultList.performItemClick(a.resultList.getChildAt(2), 2, a.resultList.getItemIdAtPosition(2));
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(NewsContentActivity.class.getName(), open.getComponent().getClassName());
		String url = server.item(1).get("web_url").getAsString();
		assertEquals(url, open.getStringExtra("url"));

		NewsContentActivity news = Robolectric.buildActivity(NewsContentActivity.class, open).setup().get();
		WebView web = news.findViewById(R.id.news_webview);
		// The WebView must be loading the article URL taken from the intent.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// The page cannot be had (the server is gone): the WebView reports the error.
		server.stop();
		// Calls the registered WebViewClient directly with a connection-refused error for the
		// article URL.
		shadowOf(web).getWebViewClient().onReceivedError(web, -6, "net::ERR_CONNECTION_REFUSED", url);
		TextView error = news.findViewById(R.id.empty_text);
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals("Load failed,click to reload", error.getText().toString());
		// Tapping the error text must reload exactly once and bring the WebView back.
		error.performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, error.getVisibility());
	}
}
