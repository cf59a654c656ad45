/*
 * Handles the HTTP reply to an AuthRequest. A transport failure closes the progress dialog and
 * hands the message text to the owner's callback. A non-empty body is parsed as JSON and routed by
 * its status field to re-login, forced logout or the owner's JSON callback.
 */
package com.zenviro.patient.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AuthResponseCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final AuthRequest owner;

	AuthResponseCallback(AuthRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		owner.dismissProgress();
		owner.callback.onTextResult(msg);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		String responseTxt = responseInfo.result;
		JSONObject json;
		// An empty body matches no branch, so no callback fires and the progress dialog is left as
		// it is.
		if (!TextUtils.isEmpty(responseTxt)) {
			try {
				json = new JSONObject(responseTxt);
				// optInt reads a missing status as 0, which falls through to onJsonResult like any
				// status other than 2 or 3.
				if (2 == json.optInt("status")) {
					owner.reLoginWithStoredCredentials();
				} else if (3 == json
						.optInt("status")) {
					String error = json.optString("error");
					owner.showForcedLogout(TextUtil.decode(error));
				} else {
					owner.callback.onJsonResult(json);
					// After a normal result the progress dialog closes only when dismissOnSuccess
					// is set; otherwise it stays open.
					if(owner.dismissOnSuccess) {
						owner.dismissProgress();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				owner.dismissProgress();
				TextUtil.showDataError(owner.context);
			}
		}
	}
}
