/*
 * Dialog button handler that opens the network settings through TextUtil and leaves SplashActivity
 * running.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

import com.zenviro.patient.util.TextUtil;

class RetryClickListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	RetryClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TextUtil.openNetworkSettings(activity);
	}
}
