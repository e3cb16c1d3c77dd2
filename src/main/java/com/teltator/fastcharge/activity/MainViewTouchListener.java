/*
 * Returns false for every touch event, so the view's other touch handling always runs; on
 * ACTION_DOWN it only queries the view id.
 */
package com.teltator.fastcharge.activity;

import android.view.MotionEvent;
import android.view.View;

class MainViewTouchListener implements View.OnTouchListener {

	MainViewTouchListener(MainActivity ctx) {

		this.activity = ctx;
	}
	final MainActivity activity;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.getId();
		}

		return false;
	}
}
