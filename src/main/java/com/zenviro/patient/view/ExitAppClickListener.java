/*
 * Dialog button handler that sets OfflineNoticeManager.canShow, finishes SplashActivity and then
 * ends the process with System.exit(0).
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

import com.zenviro.patient.util.OfflineNoticeManager;

//exit
class ExitAppClickListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	ExitAppClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OfflineNoticeManager.canShow = true;
		activity.finish();
		// Ends the whole process, not just this activity.
		System.exit(0);
	}
}
