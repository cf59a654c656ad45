/*
 * Handles the quit choice of the offline notice: it broadcasts the app's quit action, opens
 * LoginActivity in a new task, wipes the stored preferences and allows the notice to show again.
 */
package com.zenviro.patient.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenviro.patient.view.LoginActivity;

/** 退出 */
class QuitLoginListener implements DialogInterface.OnClickListener {

	final LoginTask owner;

	QuitLoginListener(LoginTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent("com.zenviro.patient.quit");
		owner.context.sendBroadcast(i);
		i = new Intent(owner.context, LoginActivity.class);
		// NEW_TASK lets the start succeed when owner.context is not an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(i);
		owner.prefs.clear();
		OfflineNoticeManager.canShow = true;

	}

}
