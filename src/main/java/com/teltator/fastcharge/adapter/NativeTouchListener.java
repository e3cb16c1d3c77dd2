/*
 * Touch listener that showFacebookAd sets on the Facebook ad after binding it. It returns false,
 * so every touch passes on to the view's normal handling.
 */
package com.teltator.fastcharge.adapter;

import android.view.MotionEvent;
import android.view.View;

class NativeTouchListener implements View.OnTouchListener {

    final NewsAdapter adapter;

    NativeTouchListener(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.getId();
        }
        return false;
    }
}
