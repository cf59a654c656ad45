// Stand-in for the android-async-http style AsyncHttpResponseHandler (obfuscated com.c.a.a.f), called on the main
// looper: a(status, headers, body) = onSuccess, a(status, headers, body, error) = onFailure.
package com.c.a.a;

import org.apache.http.Header;

public abstract class f {
	public abstract void a(int statusCode, Header[] headers, byte[] responseBody);

	public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}
}
