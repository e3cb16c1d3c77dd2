/*
 * Opens a dialog for the tapped power mode: the detail dialog when the mode is the one in use, the
 * add dialog otherwise.
 */
package com.teltator.fastcharge.controller;

import android.view.View;
import android.widget.AdapterView;

import com.teltator.fastcharge.db.ItemPowerMode;
import com.teltator.fastcharge.view.ModeAddDialog;
import com.teltator.fastcharge.view.PowerModeDetailDialog;

class ModeItemClickListener implements AdapterView.OnItemClickListener {
    ModeItemClickListener(ModeSettingFragment fragment) {
		this.fragment = fragment;
	}

	final ModeSettingFragment fragment;
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Both dialogs get the fragment's modeChangeListener, so a choice in either one ends in
		// applyMode. The fragment's adapter and listener must already be set when an item is
		// clicked.
		ItemPowerMode mode = fragment.adapter.getModeItem(position);
		if (mode.isUsed) {
			PowerModeDetailDialog modeDetailDialog = new PowerModeDetailDialog(fragment.activity, mode, position);
			modeDetailDialog.setListener(fragment.modeChangeListener);
			modeDetailDialog.show();
		} else {
			ModeAddDialog modeAddDialog = new ModeAddDialog(fragment.activity, mode, position);
			modeAddDialog.setListener(fragment.modeChangeListener);
			modeAddDialog.show();
		}
	}

}
