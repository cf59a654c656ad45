/*
 * Dialog button handler that finishes SplashActivity without ending the process or changing any
 * shared state.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	ExitClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
