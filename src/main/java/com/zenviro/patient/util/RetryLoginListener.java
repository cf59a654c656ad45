/*
 * Handles the retry choice of the offline notice: it sends LoginTask.requestReLogin and re-arms
 * OfflineNoticeManager so that a later notice can show.
 */
package com.zenviro.patient.util;

import android.content.DialogInterface;

/** 重新登录 */
class RetryLoginListener implements DialogInterface.OnClickListener {

	final LoginTask owner;

	RetryLoginListener(LoginTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.requestReLogin();
		OfflineNoticeManager.canShow = true;
	}
}
