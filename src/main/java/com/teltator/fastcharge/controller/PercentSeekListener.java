/*
 * Turns the smart mode seek bar position into a percent that is 10 above it, shows it in two text
 * views, and saves it as smart_mode_percent on every change.
 */
package com.teltator.fastcharge.controller;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.activity.FastChargeApplication;
import com.teltator.fastcharge.util.AppHelper;

class PercentSeekListener implements OnSeekBarChangeListener {
    PercentSeekListener(SmartModeFragment fragment) {
		this.fragment = fragment;
	}

	final SmartModeFragment fragment;
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		fragment.percentText.setText(String.valueOf((progress + 10)) + "%");
		fragment.rangeText.setText(fragment.getResources().getString(R.string.smartmode_activate_allowed) + ": " + (progress + 10) + "%");
		// SmartModeFragment sets the bar's max to 40, so progress 0 to 40 maps to 10 to 50
		// percent. Progress 30 gives 40, the stored default.
		fragment.percent = progress + 10;
		AppHelper.setPreference(FastChargeApplication.appContext, "config", "smart_mode_percent", fragment.percent);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
