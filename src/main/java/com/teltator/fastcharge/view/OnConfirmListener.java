/*
 * Callback run when the user confirms; ConfirmDialog calls it before dismissing.
 */
package com.teltator.fastcharge.view;

public abstract interface OnConfirmListener {
	public abstract void onConfirm();
}
