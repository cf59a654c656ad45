/*
 * Checks that the phone number has an account before a password reset. A success value of 1 sends
 * the SMS code. Any other success value shows a register-first toast and closes the screen. A
 * status other than 1 does nothing.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class ResetPassCheckCallback implements ResultCallback {
	final ResetPassActivity activity;

	ResetPassCheckCallback(ResetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {
			if (1 == response.optInt("success"))
				activity.sendSmsCode();
			else {
				UiUtils.showToast(activity, "该号码不存在，请先进行注册！");
				activity.finish();
			}
		}
	}

	@Override
	public void onFailure(JSONObject response) {
		UiUtils.showToast(activity, "获取验证码失败，请稍候再试！");
	}
}
