/*
 * Reports the reply to a register submit. On status 1 it shows a registered or linked toast, sets
 * result code 100 and finishes. A wrong-code error text and status 0 each get their own toast.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class RegisterResultCallback implements ResultCallback {
	final RegisterActivity activity;

	RegisterResultCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {
			// A visible password field means a new account was registered; a hidden one means an
			// existing account was linked, as set by the account check's code 2.
			if (View.VISIBLE == activity.passwordEditText.getVisibility()) {
				UiUtils.showToast(activity, "恭喜您！注册成功！");
			} else {
				UiUtils.showToastById(activity, R.string.associated_success);// 关联成功
			}
			Intent intent = new Intent();
			activity.setResult(100, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			activity.finish();
		} else if ("验证码错误".equals(response.optString("error"))) {
			UiUtils.showToastById(activity, R.string.verification_code_error);
		} else if (response.optInt("status") == 0) {
			//操作失败！请检查网络或者稍后再试！
			UiUtils.showToast(activity, "操作失败！请检查网络或者稍后再试！");
		}
	}

	@Override
	public void onFailure(JSONObject response) {
		UiUtils.showToastById(activity, R.string.get_data_error);
	}
}
