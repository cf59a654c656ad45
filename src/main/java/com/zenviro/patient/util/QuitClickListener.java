/*
 * Handles the quit button of the forced-logout dialog: it broadcasts the quit action, opens
 * LoginActivity in a new task because the context need not be an Activity, and clears the stored
 * prefs.
 */
package com.zenviro.patient.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenviro.patient.view.LoginActivity;

/**
 * 退出按钮点击监听。
 * 
 */
class QuitClickListener implements DialogInterface.OnClickListener {
	final AuthRequest owner;

	QuitClickListener(AuthRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("com.zenviro.patient.quit");
		owner.context.sendBroadcast(intent);
		Intent loginIntent = new Intent(owner.context, LoginActivity.class);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(loginIntent);
		owner.prefs.clear();
		// 设置强制下线提示框为可显示状态
		OfflineNoticeManager.canShow = true;
	}
}
