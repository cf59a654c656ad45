// Stand-in for the android-async-http style AsyncHttpClient (obfuscated com.c.a.a.a_2): a(timeout) = setTimeout,
// a(url, handler) = GET, a(url, params, handler) = POST. Real HTTP through com.b.a.HttpCall (which sends every
// request to the zenviro.server base URL when set), handler called on the main looper.
package com.c.a.a;

import com.b.a.HttpCall;

import org.apache.http.Header;

public class a_2 {
	private int timeout = 10000;

	public void a(int timeout) {
		this.timeout = timeout;
	}

	public void a(String url, f handler) {
		a(url, null, handler);
	}

	public void a(String url, r params, f handler) {
		int t = timeout;
		HttpCall.async(() -> HttpCall.exchange(url, params == null ? null : params.parts(), t),
				body -> handler.a(200, new Header[0], body),
				e -> handler.a(e instanceof HttpCall.Status ? ((HttpCall.Status) e).code : 0, new Header[0],
						e instanceof HttpCall.Status ? ((HttpCall.Status) e).body : null, e));
	}
}
