/*
 * Runs the wrapped listener for the negative button and then dismisses the dialog, so the listener
 * still sees the dialog open; UiUtils.showCustomDialog wraps onNegative in it.
 */
package com.zenviro.patient.util;

import android.content.DialogInterface;

/**
 * 
 * 点击取消时dismiss dialog
 * 
 */
class NegativeClickWrapper implements DialogInterface.OnClickListener {

	private final DialogInterface.OnClickListener listener;

	NegativeClickWrapper(DialogInterface.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onClick(dialog, which);
		dialog.dismiss();
	}

}
