/*
 * Pass-through touch listener held by FastChargeActivity: every call returns false, so the touched
 * view keeps its default press and click behaviour.
 */
package com.teltator.fastcharge.activity;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchListener implements View.OnTouchListener {
    final FastChargeActivity activity;

    ViewTouchListener(FastChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int id = view.getId();
        }
        return false;
    }
}
