/*
 * Extends the mode detail dialog by laying a full-width button over the bottom of its content
 * after the parent has built it. A click reports the chosen mode through the inherited listener
 * and then closes the dialog.
 */
package com.teltator.fastcharge.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.db.ItemPowerMode;

/**
 * The detail dialog for a mode that is not in use, with a "switch to" button at the bottom.
 * The button hands the mode and its position to the listener, then closes; Back only closes.
 */
public class ModeAddDialog extends PowerModeDetailDialog implements View.OnClickListener {

	private final ItemPowerMode mode;
	private final int position;

	public ModeAddDialog(Context context, ItemPowerMode mode, int position) {
		super(context, mode, position);
		this.mode = mode;
		this.position = position;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The parent's content must exist first, because addContentView adds beside it rather than
		// replacing it.
		super.onCreate(savedInstanceState);
		float density = getContext().getResources().getDisplayMetrics().density;
		TextView switchButton = new TextView(getContext());
		switchButton.setText(R.string.switch_to);
		switchButton.setGravity(Gravity.CENTER);
		switchButton.setTextColor(getContext().getResources().getColor(R.color.battery_green));
		// 16dp in pixels above and below the text, for example 32px at density 2.
		switchButton.setPadding(0, (int) (16 * density), 0, (int) (16 * density));
		switchButton.setOnClickListener(this);
		addContentView(switchButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	@Override
	public void onClick(View v) {
		// With no listener set, the button only closes the dialog.
		if (listener != null) {
			listener.onModeSelected(mode, position);
		}
		dismiss();
	}
}
