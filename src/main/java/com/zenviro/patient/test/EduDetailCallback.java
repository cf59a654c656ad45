package com.zenviro.patient.test;

import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UrlDecoder;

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
		if (successObj == null) {
			return;
		}
		String content = successObj.optString("content");
		// The decoded content is the page's data; it has no base URL or history URL.
		activity.webView.loadDataWithBaseURL(null,
				UrlDecoder.decode(content), "text/html", "UTF-8",
				null);
	}

	@Override
	public void onFailure(JSONObject json) {

	}

}
