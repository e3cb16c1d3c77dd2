/*
 * Click debouncer: a subclass puts its action in onSafeClick, and the final onClick decides
 * whether that action runs.
 */
package com.teltator.fastcharge.listener;

import android.view.View;

/**
 * Passes a click on to onSafeClick only when the previous one passed at least 1 s ago, so a
 * double tap opens a screen once.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 1000L;
    /**
     * Starts at 0, so the first click always passes.
     */
    private long lastClickTime = 0;

    @Override
    public final void onClick(View view) {
        long now = System.currentTimeMillis();
        // Only a click that passes resets the clock; after a pass at 0 ms, taps at 600 and 1100 ms
        // let only the one at 1100 through.
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onSafeClick(view);
        }
    }

    public abstract void onSafeClick(View view);
}
