/*
 * Handles the request for a registration verification code. Status 1 starts the countdown on the
 * current thread's Looper. Any other status resets the button text and shows a toast. A failed
 * request shows a failure toast.
 */
package com.zenviro.patient.view;

import android.os.Handler;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

// 生成验证码处理
class RegisterVerifyCodeRequestCallback implements ResultCallback {
	final RegisterActivity activity;

	RegisterVerifyCodeRequestCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {
			// The same Handler is passed to the task so it can repost itself; a delay of 0 shows
			// the first tick at once.
			final Handler handler = new Handler();
			handler.postDelayed(new RegisterCountdownTask(
					RegisterVerifyCodeRequestCallback.this, handler), 0);
		} else {
			activity.getCodeView.setText("重新发送");
			UiUtils.showToast(activity, "获取验证码失败，请稍后重试！");
		}

	}

	@Override
	public void onFailure(JSONObject response) {
		UiUtils.showToastById(activity, R.string.get_verification_code_failure);
	}

}
