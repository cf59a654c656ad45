/*
 * Receives a request's result either as plain text or as parsed JSON.
 */
package com.zenviro.patient.util;

import org.json.JSONObject;

public interface LoginResultListener {
	void onTextResult(String msg);

	void onJsonResult(JSONObject json);
}
