/*
 * Touch listener that bindFacebookAd sets on the Facebook native ad. It returns false for every
 * event, so the touch is never consumed.
 */
package com.teltator.fastcharge.adapter;

import android.view.MotionEvent;
import android.view.View;

class AdTouchListener implements View.OnTouchListener {

    final NewsAdapter adapter;

    AdTouchListener(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.getId();
        }
        // Returning false leaves the touch unconsumed, so the view's normal click handling still
        // gets it.
        return false;
    }
}
