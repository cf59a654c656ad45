package com.zenviro.patient.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessCallback extends com.b.a.c.a.d<String> {
	final AuthRequest owner;

	LoginSuccessCallback(AuthRequest owner) {
		this.owner = owner;
	}

	@Override
	public void a(com.b.a.b.b error, String msg) {
		owner.dismissProgress();
		owner.callback.onTextResult(msg);
	}

	@Override
	public void a(com.b.a.c.h<String> responseInfo) {
		String responseTxt = responseInfo.a;
		JSONObject json;
		if (!TextUtils.isEmpty(responseTxt)) {
			try {
				json = new JSONObject(responseTxt);
				if (2 == json.optInt("status")) {
					owner.reLoginWithStoredCredentials();
				} else if (3 == json
						.optInt("status")) {
					String error = json.optString("error");
					owner.showForcedLogout(TextUtil.decode(error));
				} else {
					owner.callback.onJsonResult(json);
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
