/*
 * Drives the cooling scan screen under Robolectric until it starts its result screen, then opens
 * the result screen twice with no active network. Each time it checks the empty layout, the
 * temperature text and one way of closing the screen. The two openResult calls in the second test
 * depend on their order. The first opening must show a single reading. The one straight after must
 * show the completion text instead.
 */
package com.teltator.fastcharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs 23-24 offline: the cooler's scan ends in its result screen, which shows the result, then "scan complete" within 5 minutes. */
@RunWith(RobolectricTestRunner.class)
public class CoolingJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scanRunsAndEndsInResultScreen() {
        CoolingActivity scan = Robolectric.buildActivity(CoolingActivity.class).setup().get();
        // Polls in 100 ms steps, at most 100 times (10 s of simulated main-looper time), until the
        // scan screen has started another activity. peek leaves the intent queued, so the get call
        // below can still consume it.
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(CoolingResultActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The scan screen is expected to finish itself once it hands off to the result screen.
        assertTrue(scan.isFinishing());
    }

    private CoolingResultActivity openResult() {
        CoolingResultActivity screen = Robolectric.buildActivity(CoolingResultActivity.class,
                new Intent(app, CoolingResultActivity.class)).setup().get();
        // Five simulated seconds let the screen's delayed work run before its views are read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Every call to this helper asserts the offline layout, so it is only usable while no
        // network is active.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.news_list).getVisibility());
        return screen;
    }

    @Test
    public void offlineResultThenScanCompleteWithinFiveMinutesAndFooterOrBackFinish() {
        // A null active network makes every screen opened after this read as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        CoolingResultActivity screen = openResult();
        String result = ((TextView) screen.findViewById(R.id.text_temperature)).getText().toString();
        // Expects the result label followed by a single reading from 0.1 to 0.9 degrees, such as "
        // 0.4°C". The actual text is passed as the failure message, so a mismatch shows what was
        // displayed.
        assertTrue(result, result.matches(app.getString(R.string.text_scan_result) + " 0\\.[1-9]\u00b0C"));
        screen.findViewById(R.id.btn_footer).performClick();
        assertTrue(screen.isFinishing());

        // Opening the screen again straight after the first must show the completion text instead
        // of a new reading.
        screen = openResult();
        assertEquals(app.getString(R.string.text_scan_complete),
                ((TextView) screen.findViewById(R.id.text_temperature)).getText().toString());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
