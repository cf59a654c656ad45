// Stand-in for android-async-http's AsyncHttpResponseHandler, called on the main looper: onSuccess(status, headers,
// body), onFailure(status, headers, body, error).
package com.loopj.android.http;

import org.apache.http.Header;

public abstract class AsyncHttpResponseHandler {
	public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}
}
