/*
 * Completes a password change. Only status 1 together with success "ok" counts: the new password
 * is then cached through the activity's helper and the user is logged out. Every other outcome
 * shows the same retry message.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class PasswordChangeCallback implements ResultCallback {
	final UpdatePassActivity activity;
	PasswordChangeCallback(UpdatePassActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject jsonObject) {
		int statusCode = jsonObject.optInt("status");
		if (1 == statusCode) {
			String success = jsonObject.optString("success");
			if ("ok".equals(success)) {
				UiUtils.showToast(activity, "密码修改成功！");

				// 缓存新密码
				activity.helper.put("password", activity.newPassword);
				activity.logout();
			} else {
				UiUtils.showToast(activity, "密码修改失败，请重试！");
			}
		} else {
			UiUtils.showToast(activity, "密码修改失败，请重试！");
		}
	}

	@Override
	public void onFailure(JSONObject jsonObject) {
		UiUtils.showToast(activity, "密码修改失败，请重试！");
	}
}
