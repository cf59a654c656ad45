/*
 * Handles the reply to a new password. Only status 1 with success equal to "ok" shows the changed
 * toast and closes the screen; other replies leave the screen open without a message. A failed
 * request shows a data error.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class ResetPassSuccessCallback implements ResultCallback {
	final ResetPassActivity2 activity;

	ResetPassSuccessCallback(ResetPassActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {
			String suc = response.optString("success");
			if ("ok".equals(suc)) {
				UiUtils.showToast(activity, "密码修改成功！");
				activity.finish();
			}
		}
	}

	@Override
	public void onFailure(JSONObject response) {
		UiUtils.showToastById(activity, R.string.get_data_error);
	}
}
