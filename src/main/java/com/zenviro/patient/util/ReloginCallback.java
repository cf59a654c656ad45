/*
 * Handles the login reply sent by loginAgain after a forced logout, branching on status.
 */
package com.zenviro.patient.util;

import android.content.Intent;

import com.zenviro.patient.view.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

class ReloginCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final AuthRequest owner;

	ReloginCallback(AuthRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		final String txt = responseInfo.result;
		JSONObject json;
		try {
			json = new JSONObject(txt);
			int status = json.optInt("status");
			// Status 1 saves the returned token, or an empty string when data is missing, then
			// broadcasts quit and reopens LoginActivity, clearing the activities above it; prefs
			// are kept.
			if (1 == status) {
				JSONObject jsonSuccess = json.optJSONObject("success");
				JSONObject jsonData = jsonSuccess.optJSONObject("data");
				owner.token = jsonData != null ? jsonData.optString("token") : "";
				owner.prefs.put("token", owner.token);
				Intent intent = new Intent("com.zenviro.patient.quit");
				owner.context.sendBroadcast(intent);
				Intent loginIntent = new Intent(owner.context, LoginActivity.class);
				loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				owner.context.startActivity(loginIntent);
			} 
			else if (status == 0) {
				Intent intent = new Intent("com.zenviro.patient.quit");
				owner.context.sendBroadcast(intent);
				Intent loginIntent = new Intent(owner.context, LoginActivity.class);
				loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				owner.context.startActivity(loginIntent);
				owner.prefs.clear();
			}
			else {
				// Any other status reads success.type as AutoLoginCallback does: type 0 means bad
				// credentials and logs out; otherwise the new token is stored and the owner's
				// request is replayed through execute.
				JSONObject jsonSuccess = json.optJSONObject("success");
				// type为0：用户名或密码错误
				if (jsonSuccess.optInt("type") == 0) {
					Intent intent = new Intent("com.zenviro.patient.quit");
					owner.context.sendBroadcast(intent);
					UiUtils.showToast(owner.context, "用户名或密码错误,重新进行登录");
					Intent loginIntent = new Intent(owner.context, LoginActivity.class);
					loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					owner.context.startActivity(loginIntent);
					owner.prefs.clear();
				} else {
					JSONObject jsonData = jsonSuccess.optJSONObject("data");
					owner.token = jsonData.optString("token");
					owner.prefs.put("token", owner.token);
					owner.execute();
				}
			}
		} catch (JSONException e) {
			// Unparseable replies are only printed.
			e.printStackTrace();
		}
	}
}
