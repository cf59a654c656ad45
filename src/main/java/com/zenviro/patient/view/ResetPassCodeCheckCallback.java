/*
 * Handles the server's check of a password-reset code. Status 1 passes the returned access key to
 * submitNewPassword; any other status tells the user the code was wrong.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class ResetPassCodeCheckCallback implements ResultCallback {
	final ResetPassActivity2 activity;

	ResetPassCodeCheckCallback(ResetPassActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {
			String accessKey = response.optString("success");
			activity.submitNewPassword(accessKey);
		} else {
			UiUtils.showToast(activity, "验证码输入错误，请重试！");
		}
	}

	@Override
	public void onFailure(JSONObject response) {
		// Transport failures get the generic data-error toast, not the wrong-code message.
		UiUtils.showToastById(activity, R.string.get_data_error);
	}
}
