// Stand-in for android-async-http 1.4.4's JsonHttpResponseHandler: the reply text goes to onSuccess(status, headers,
// text), which by default parses it and calls onSuccess(JSONObject); any failure (transport, non-2xx, text not a
// JSON object) goes to onFailure(error, JSONObject), with the error body when it is a JSON object, else null.
package com.loopj.android.http;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		onSuccess(statusCode, headers, new String(responseBody, StandardCharsets.UTF_8));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		JSONObject json = null;
		try {
			json = responseBody == null ? null : new JSONObject(new String(responseBody, StandardCharsets.UTF_8));
		} catch (JSONException e) {
			// not JSON: null
		}
		onFailure(error, json);
	}

	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		JSONObject json;
		try {
			// A JSON array reply fails here and goes to onFailure, where the library calls
			// onSuccess(JSONArray).
			json = new JSONObject(responseString);
		} catch (JSONException e) {
			onFailure(e, null);
			return;
		}
		onSuccess(json);
	}

	public void onSuccess(JSONObject response) {
	}

	public void onFailure(Throwable error, JSONObject errorResponse) {
	}
}
