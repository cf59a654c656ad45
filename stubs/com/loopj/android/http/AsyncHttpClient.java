// Stand-in for android-async-http's AsyncHttpClient: setTimeout, get(url, handler) = GET, post(url, params, handler)
// = POST (a GET when params is null, which get uses). Real HTTP through com.lidroid.xutils.HttpCall (which sends
// every request to the zenviro.server base URL when set), handler called on the main looper.
package com.loopj.android.http;

import com.lidroid.xutils.HttpCall;

import org.apache.http.Header;

public class AsyncHttpClient {
	private int timeout = 10000;

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void get(String url, AsyncHttpResponseHandler handler) {
		post(url, null, handler);
	}

	public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		int t = timeout;
		// Headers are always empty and success always reports 200 whatever 2xx code came, unlike
		// the library, which passes the real status and headers.
		HttpCall.async(() -> HttpCall.exchange(url, params == null ? null : params.parts(), t),
				body -> handler.onSuccess(200, new Header[0], body),
				e -> handler.onFailure(e instanceof HttpCall.Status ? ((HttpCall.Status) e).code : 0, new Header[0],
						e instanceof HttpCall.Status ? ((HttpCall.Status) e).body : null, e));
	}
}
