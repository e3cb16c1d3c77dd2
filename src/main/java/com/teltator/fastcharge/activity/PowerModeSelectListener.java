package com.teltator.fastcharge.activity;

import com.teltator.fastcharge.view.OnValueChangeListener;

/**
 * Maps a change on the tab indicator to a pager scroll. PowerModePageChangeListener handles the
 * reverse direction.
 */
class PowerModeSelectListener implements OnValueChangeListener {

	final PowerModeActivity outerActivity;
	final PowerModeActivity activity;
	
	PowerModeSelectListener(PowerModeActivity paramPowerModeActivity, PowerModeActivity poweractivity){
		this.outerActivity = paramPowerModeActivity;
		this.activity = poweractivity;
	}
	
	public void onValueChange(int i){
		this.activity.scrollToTab(i);
	}

}
