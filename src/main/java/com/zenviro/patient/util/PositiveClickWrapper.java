/*
 * Runs the wrapped listener for the positive button and then dismisses the dialog;
 * UiUtils.showCustomDialog always wraps onPositive in it.
 */
package com.zenviro.patient.util;

import android.content.DialogInterface;

/**
 * 
 * 点击确定时dismiss dialog
 * 
 */
class PositiveClickWrapper implements DialogInterface.OnClickListener {

	private final DialogInterface.OnClickListener listener;

	PositiveClickWrapper(DialogInterface.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onClick(dialog, which);
		dialog.dismiss();
	}

}
