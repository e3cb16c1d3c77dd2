/*
 * Builds a 400 × 800 layout, feeds its touch listener a down, a move and an up event over a given
 * distance, and runs the looper for a second, then checks whether the finish callback was called.
 * A 250 px slide, more than half of 400, must finish; a 150 px slide must not.
 */
package com.teltator.fastcharge.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SildingFinishLayoutTest {

    /**
     * JUnit makes a new instance for each test, so this starts false in both.
     */
    private boolean finished;

    /** Slides a 400 px wide layout from x=10 to x=10+distance and lets go. */
    private void slide(float distance) {
        SildingFinishLayout layout = new SildingFinishLayout(RuntimeEnvironment.getApplication(), null);
        // Measured and laid out first, so the layout has the 400 px width the expected outcomes
        // are based on.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);
        layout.setOnSildingFinishListener(new ActivityFinishCallback() {
            @Override
            public void onFinish() {
                finished = true;
            }
        });
        long t = SystemClock.uptimeMillis();
        layout.onTouch(layout, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // All three events share downTime t; the move at half the distance comes 50 ms after the
        // down and 50 ms before the up.
        layout.onTouch(layout, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + distance / 2, 100, 0));
        layout.onTouch(layout, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + distance, 100, 0));
        // Lets work posted after the release run before the flag is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void slidePastHalfTheWidthFinishes() {
        slide(250);
        assertTrue(finished);
    }

    @Test
    public void shortSlideDoesNotFinish() {
        slide(150);
        assertFalse(finished);
    }
}
