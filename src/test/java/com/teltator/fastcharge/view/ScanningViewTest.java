/*
 * Starts a scan on a view built without attributes, then steps the main looper past half of
 * ScanningView.SCAN_TIME and then past all of it, checking that the cooling callback fires only
 * after the whole scan.
 */
package com.teltator.fastcharge.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScanningViewTest {

    private boolean done;

    @Test
    public void scanEndsInCoolingCallback() {
        ScanningView view = new ScanningView(RuntimeEnvironment.getApplication(), null);
        view.startScan(2, RuntimeEnvironment.getApplication(), new CoolingCallback() {
            @Override
            public void onCoolingDone() {
                done = true;
            }
        });
        ShadowLooper.idleMainLooper(ScanningView.SCAN_TIME / 2, TimeUnit.MILLISECONDS);
        assertFalse(done);
        // The two steps add up to 1.5 × SCAN_TIME, past the end of the scan.
        ShadowLooper.idleMainLooper(ScanningView.SCAN_TIME, TimeUnit.MILLISECONDS);
        assertTrue(done);
    }
}
