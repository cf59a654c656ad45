package com.zenviro.patient.test;

import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UrlEncoder;

import org.json.JSONObject;

/**
 * Shows the "content" string of the response's "success" object in the activity's WebView.
 */
class EduDetailCallback implements ResultCallback {

	final WebViewTestActivity activity;
	
	EduDetailCallback (WebViewTestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject json) {
		JSONObject successObj = json.optJSONObject("success");
		String content = successObj.optString("content");
		// The same encoded content is passed as the base URL, the data and the history URL.
		activity.webView.loadDataWithBaseURL(UrlEncoder.encode(content),
				UrlEncoder.encode(content), "text/html", "UTF-8",
				UrlEncoder.encode(content));
	}

	@Override
	public void onFailure(JSONObject json) {

	}

}
