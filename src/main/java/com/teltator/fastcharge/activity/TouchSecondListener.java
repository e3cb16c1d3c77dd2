/*
 * Touch listener for MainActivity views that always returns false, so every touch, the down action
 * included, still goes on to the view's own handling.
 */
package com.teltator.fastcharge.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchSecondListener implements View.OnTouchListener {
    final MainActivity activity;

    TouchSecondListener(MainActivity mainactivity1) {
        activity = mainactivity1;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            view.getId();
        }
        return false;
    }
}
