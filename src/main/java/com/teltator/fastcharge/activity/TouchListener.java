/*
 * Touch listener for MainActivity views that never takes an event: it returns false for every
 * action, so the view still gets the touch for its own handling, such as clicks.
 */
package com.teltator.fastcharge.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final MainActivity activity;

    TouchListener(MainActivity mainactivity1) {
        activity = mainactivity1;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            view.getId();
        }
        return false;
    }
}
