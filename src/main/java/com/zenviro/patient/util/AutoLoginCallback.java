/*
 * Handles the reply to an automatic re-login. On status 1 with success.type 0 it treats the
 * credentials as bad: it broadcasts the quit action, opens LoginActivity and clears prefs. Any
 * other type takes the new token from success.data, stores it and replays the owner's request
 * through execute.
 */
package com.zenviro.patient.util;

import android.content.Intent;

import com.zenviro.patient.view.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

class AutoLoginCallback extends
		com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final AuthRequest owner;

	AutoLoginCallback(AuthRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		JSONObject json;
		try {
			json = new JSONObject(responseInfo.result);
			// Any status other than 1 is ignored, and parse failures are only printed.
			if (1 == json.optInt("status")) {
				JSONObject jsonSuccess = json.optJSONObject("success");
				// type为0：用户名或密码错误
				if (jsonSuccess.optInt("type") == 0) {
					Intent intent = new Intent();
					intent.setAction("com.zenviro.patient.quit");
					owner.context.sendBroadcast(intent);
					UiUtils.showToast(owner.context,
							"用户名或密码错误，请重新登录！");
					owner.context.startActivity(new Intent(owner.context,
							LoginActivity.class));
					owner.prefs.clear();
				} else {
					JSONObject jsonData = jsonSuccess.optJSONObject("data");
					owner.token = jsonData.optString("token");
					owner.prefs.put("token", owner.token);
					owner.execute();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
