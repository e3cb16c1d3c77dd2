/*
 * Drives the saver result screen under Robolectric with no active network. It checks that a
 * positive saved time shows the empty layout, the normal title and zero-padded hours and minutes,
 * and that tapping the rate area starts a VIEW intent for the store page. It then checks that a
 * zero time swaps in the zero title and hides the time container. The helpers build a fresh
 * activity from an intent carrying the "save_time" extra in milliseconds, and read a TextView's
 * text by id.
 */
package com.teltator.fastcharge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.teltator.fastcharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 20 offline: the saved time in hours and minutes (zero has its own title) and the rate button to the store page. */
@RunWith(RobolectricTestRunner.class)
public class SaverResultJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new activity and runs it through its setup lifecycle, so the second open
     * in the test still sees the offline state set at the start.
     */
    private SaverResultActivity open(long saveTimeMs) {
        return Robolectric.buildActivity(SaverResultActivity.class,
                new Intent(app, SaverResultActivity.class).putExtra("save_time", saveTimeMs)).setup().get();
    }

    private String text(SaverResultActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void offlineShowsSavedTimeAndRateOpensStorePage() {
        // Clearing the active network sends the screen down its offline path, where the result
        // list stays hidden and the empty layout shows.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SaverResultActivity screen = open(3725000); // 1 h 2 min 5 s: minutes round up
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.result_list).getVisibility());
        assertEquals(app.getString(R.string.how_long_view_saver_title_nor), text(screen, R.id.rate_time_title));
        assertEquals("01", text(screen, R.id.rate_content_hour));
        // 3725000 ms is 62 min 5 s, so the hour field shows 01 and the leftover 2 min 5 s rounds
        // up to 03.
        assertEquals("03", text(screen, R.id.rate_content_min));

        screen.findViewById(R.id.rate_layout_score).performClick();
        // getNextStartedActivity hands back the intent the click started, and it is null if the
        // click started nothing.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.teltator.fast.charge", store.getDataString());

        screen = open(0);
        assertEquals(app.getString(R.string.how_long_view_saver_title_zero), text(screen, R.id.rate_time_title));
        assertEquals(View.GONE, screen.findViewById(R.id.rate_time_container).getVisibility());
    }
}
