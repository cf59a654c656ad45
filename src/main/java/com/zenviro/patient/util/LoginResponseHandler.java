/*
 * Handles the response to a LoginTask request and routes it by the JSON status field: 2 starts a
 * silent re-login, 3 shows the offline notice, and any other value goes to the caller's
 * ResultCallback.
 */
package com.zenviro.patient.util;

import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求网路时需要登录的情况处理
 * 
 * 
 */
class LoginResponseHandler extends JsonHttpResponseHandler {
	final LoginTask owner;

	LoginResponseHandler(LoginTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		// An empty body does nothing, leaving the progress dialog up and the callback uncalled.
		if (!TextUtils.isEmpty(responseString)) {
			try {
				handleJson(new JSONObject(responseString));
			} catch (JSONException e) {
				e.printStackTrace();
				owner.dismissProgress();
				TextUtil.showDataError(owner.context);
			}
		}
	}

	@Override
	public void onFailure(Throwable error, JSONObject errorResponse) {
		owner.dismissProgress();
		// The dialog is dismissed first, so it is gone before the caller reacts.
		owner.callback.onFailure(errorResponse);
		super.onFailure(error, errorResponse);
	}

	public void handleJson(JSONObject jsonObject) {
		// A missing or non-numeric status reads as 0 and takes the success path.
		int status = jsonObject.optInt("status");

		if (2 == status) {
			// The progress dialog stays up here; LoginTokenHandler resends the original request
			// once a new token arrives.
			owner.requestLogin();
		} else if (3 == status) {
			String errMsg = jsonObject.optString("error");
			String msg = TextUtil.decode(errMsg);
			owner.showOfflineDialog(msg);
		} else {
			if (owner.dismissOnResponse) {
				owner.dismissProgress();
			}
			owner.callback.onSuccess(jsonObject);
		}
	}
}
