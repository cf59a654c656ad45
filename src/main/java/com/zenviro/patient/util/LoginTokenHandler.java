/*
 * Handles the silent re-login started by LoginTask.requestLogin. Only status 1 is acted on. Then
 * either the user is sent back to the login screen after a credential error, or the new token is
 * stored and the original request is resent.
 */
package com.zenviro.patient.util;

import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenviro.patient.view.LoginActivity;

import org.json.JSONObject;

/**
 * 登录
 * 
 * 
 */
class LoginTokenHandler extends JsonHttpResponseHandler {

	final LoginTask owner;

	LoginTokenHandler(LoginTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {
			JSONObject success = response.optJSONObject("success");
			int type = success.optInt("type");
			// A type of 0 is treated as rejected credentials.
			if (type == 0) {
				UiUtils.showToast(owner.context, "用户名或密码错误，请重新登录！");
				Intent i = new Intent();
				// The quit broadcast goes out before LoginActivity starts, and every preference,
				// including the token and the saved credentials, is cleared last.
				i.setAction("com.zenviro.patient.quit");
				owner.context.sendBroadcast(i);
				Intent loginIntent = new Intent(owner.context, LoginActivity.class);
				owner.context.startActivity(loginIntent);
				owner.prefs.clear();
			} else {
				JSONObject data = success.optJSONObject("data");
				// sendRequest reads owner.token, so the token must be set before the resend.
				owner.token = data.optString("token");
				owner.prefs.put("token", owner.token);
				owner.sendRequest();
			}
		}
		super.onSuccess(response);
	}
}
