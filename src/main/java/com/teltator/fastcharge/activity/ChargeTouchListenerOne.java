/*
 * Touch listener that reads the view id on ACTION_DOWN and does nothing else.
 */
package com.teltator.fastcharge.activity;

import android.view.MotionEvent;
import android.view.View;

class ChargeTouchListenerOne implements View.OnTouchListener {

    final ChargeActivity activity;
    ChargeTouchListenerOne(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                v.getId();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's normal click and touch
        // handling still receives it.
        return false;
    }
}
