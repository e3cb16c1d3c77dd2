/*
 * Touch listener that consumes nothing: every event, including a press, ends at return false, so
 * the view's own touch and click handling still runs.
 */
package com.teltator.fastcharge.controller;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ViewTouchListener implements OnTouchListener {
    ViewTouchListener(ChargingFragment chargingFragment) {
		this.chargingFragment = chargingFragment;
	}
	final ChargingFragment chargingFragment;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            switch (v.getId()) {
            default :
            	break;
            }
            break;
		}
		return false;
	}

}
