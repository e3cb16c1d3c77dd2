/*
 * Shows a full-screen confirmation dialog built from the battery reset layout. onCreate wires both
 * buttons to this dialog's onClick. That handler dismisses the dialog for either button, and on
 * confirm only it first calls the listener given through setListener.
 */
package com.teltator.fastcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teltator.fastcharge.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private Context context = null;
	private OnConfirmListener listener;

	public ConfirmDialog(Context ctx) {
		super(ctx, R.style.Dialog_Fullscreen);
		context = ctx;
	}

	public void setListener(OnConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			this.dismiss();
			break;
		case R.id.btn_confirm:
			// A null listener is allowed; confirm then only dismisses the dialog.
			if (listener != null) {
				listener.onConfirm();
			}
			this.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_battery_reset);

		findViewById(R.id.btn_cancel).setOnClickListener(this);
		TextView confirmBtn = (TextView) (TextView) findViewById(R.id.btn_confirm);
		confirmBtn.setOnClickListener(this);
	}
}
