/*
 * Dialog click listener that passes its context to TextUtil.reLogin and ignores the dialog and the
 * button.
 */
package com.zenviro.patient.util;

import android.content.Context;
import android.content.DialogInterface;

class ReLoginClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	ReLoginClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TextUtil.reLogin(context);
	}
}
