/*
 * Passes each value from an OnValueChangeListener source unchanged to
 * PowerModeActivity.scrollToTab as the tab index.
 */
package com.teltator.fastcharge.activity;

import com.teltator.fastcharge.view.OnValueChangeListener;

class PowerModeSelectListener implements OnValueChangeListener {

	final PowerModeActivity outerActivity;
	final PowerModeActivity activity;
	
	PowerModeSelectListener(PowerModeActivity outerActivity, PowerModeActivity activity){
		this.outerActivity = outerActivity;
		this.activity = activity;
	}
	
	public void onValueChange(int i){
		this.activity.scrollToTab(i);
	}

}
