/*
 * Dialog button handler that sends the user through AuthRequest's login-again flow, then allows
 * the forced-logout notice to be shown again.
 */
package com.zenviro.patient.util;

import android.content.DialogInterface;

/**
 * 重新登录按钮点击监听。
 * 
 */
class LoginAgainClickListener implements DialogInterface.OnClickListener {
	final AuthRequest owner;

	LoginAgainClickListener(AuthRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.loginAgain();
		// 设置强制下线提示框为可显示状态
		OfflineNoticeManager.canShow = true;
	}
}
