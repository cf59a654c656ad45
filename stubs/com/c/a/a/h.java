// Stand-in for the android-async-http 1.4.4 style JsonHttpResponseHandler (obfuscated com.c.a.a.h): the reply text
// goes to a(status, headers, text), which by default parses it and calls a(JSONObject) = onSuccess; any failure
// (transport, non-2xx, text not a JSON object) goes to a(error, JSONObject) = onFailure, with the error body when
// it is a JSON object, else null.
package com.c.a.a;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class h extends f {
	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody) {
		a(statusCode, headers, new String(responseBody, StandardCharsets.UTF_8));
	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		JSONObject json = null;
		try {
			json = responseBody == null ? null : new JSONObject(new String(responseBody, StandardCharsets.UTF_8));
		} catch (JSONException e) {
			// not JSON: null
		}
		a(error, json);
	}

	public void a(int statusCode, Header[] headers, String responseString) {
		JSONObject json;
		try {
			json = new JSONObject(responseString);
		} catch (JSONException e) {
			a(e, (JSONObject) null);
			return;
		}
		a(json);
	}

	public void a(JSONObject response) {
	}

	public void a(Throwable error, JSONObject errorResponse) {
	}
}
