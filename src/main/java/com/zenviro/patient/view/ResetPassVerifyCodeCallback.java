/*
 * Moves the password reset to its second screen once the code check returns status 1. The trimmed
 * phone number goes along as the cellphone extra, and the current screen closes. Other statuses
 * and failed requests show the same toast.
 */
package com.zenviro.patient.view;

import android.content.Intent;

import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class ResetPassVerifyCodeCallback implements ResultCallback {
	final ResetPassActivity activity;

	ResetPassVerifyCodeCallback(ResetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {
			Intent passIntent = new Intent(activity,ResetPassActivity2.class);
			// The number is read from the input field here, so trimming removes stray spaces
			// before it is passed on.
			passIntent.putExtra("cellphone", activity.mobileInput.getText().toString().trim());
			activity.startActivity(passIntent);
			activity.finish();
		} else {
			UiUtils.showToast(activity, "获取验证码失败，请稍候再试！");
		}
	}

	@Override
	public void onFailure(JSONObject response) {
		UiUtils.showToast(activity, "获取验证码失败，请稍候再试！");
	}
}
