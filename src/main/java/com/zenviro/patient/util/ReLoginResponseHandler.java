/*
 * Handles the login request sent when the user picks retry in the offline notice. Status 1 stores
 * the new token and restarts at LoginActivity. Status 0 restarts there with preferences cleared.
 * Any other status uses the same type check as LoginTokenHandler: it either clears preferences
 * after bad credentials, or stores the token and resends.
 */
package com.zenviro.patient.util;

import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenviro.patient.view.LoginActivity;

import org.json.JSONObject;

/**
 * http请求重新登录获取newToken
 * 
 * 
 */
class ReLoginResponseHandler extends JsonHttpResponseHandler {

	final LoginTask owner;

	ReLoginResponseHandler(LoginTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {
			JSONObject success = response.optJSONObject("success");
			JSONObject data = success.optJSONObject("data");
			// With no data object, the token is stored as an empty string.
			owner.token = data != null ? data.optString("token") : "";
			owner.prefs.put("token", owner.token);
			Intent i = new Intent("com.zenviro.patient.quit");
			owner.context.sendBroadcast(i);
			i = new Intent(owner.context, LoginActivity.class);
			// Unlike the other branches, preferences are not cleared here, so the new token
			// survives the restart.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			owner.context.startActivity(i);
		} else if (status == 0) {

			Intent i = new Intent("com.zenviro.patient.quit");
			owner.context.sendBroadcast(i);
			i = new Intent(owner.context, LoginActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.context.startActivity(i);
			// Clears everything, including the saved credentials.
			owner.prefs.clear();

		} else {
			JSONObject success = response.optJSONObject("success");
			int type = success.optInt("type");
			// A type of 0 is treated as rejected credentials, as in LoginTokenHandler.
			if (type == 0) {
				Intent i = new Intent("com.zenviro.patient.quit");
				owner.context.sendBroadcast(i);
				UiUtils.showToast(owner.context, "用户名或密码错误,重新进行登录");

				i = new Intent(owner.context, LoginActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				owner.context.startActivity(i);
				owner.prefs.clear();
			} else {
				JSONObject data = success.optJSONObject("data");
				owner.token = data.optString("token");
				owner.prefs.put("token", owner.token);
				owner.sendRequest();
			}
		}
		super.onSuccess(response);
	}
}
