/*
 * Forwards a mode chosen in a dialog, with its list position, to the setting fragment's applyMode;
 * of the two fragment references, only fragmentRef is used.
 */
package com.teltator.fastcharge.controller;

import com.teltator.fastcharge.db.ItemPowerMode;
import com.teltator.fastcharge.view.OnModeSelectListener;

class ModeChangeCallback implements OnModeSelectListener {
    ModeChangeCallback(ModeSettingFragment fragment, ModeSettingFragment fragmentRef) {
		this.fragment = fragment;
		this.fragmentRef = fragmentRef;
	}
	final ModeSettingFragment fragment;
	final ModeSettingFragment fragmentRef;

	@Override
	public void onModeSelected(ItemPowerMode mode, int position) {
		fragmentRef.applyMode(mode, position);
	}

}
