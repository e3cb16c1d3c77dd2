package com.teltator.fastcharge.activity;

import android.view.MotionEvent;
import android.view.View;

class ActionTouchListener implements View.OnTouchListener {
    final FastChargeActivity activity;

    ActionTouchListener(FastChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int id = v.getId();
        }
        // Returning false leaves the event unconsumed, so normal click handling still runs.
        return false;
    }
}
