// Stand-in helper for the two HTTP client stand-ins (com.lidroid.xutils, com.loopj.android.http): sends every request
// to the server named by the system property zenviro.server (e.g. http://127.0.0.1:8089) when it is set, keeping path
// and query.
package com.lidroid.xutils;

public final class ServerUrl {
	private ServerUrl() {
	}

	/** The URL a request for url really goes to: base URL of zenviro.server + url's path and query, else url. */
	public static String target(String url) {
		String base = System.getProperty("zenviro.server");
		int s = url == null ? -1 : url.indexOf("://");
		if (base == null || base.isEmpty() || s < 0) {
			return url;
		}
		int p = s + 3;
		while (p < url.length() && "/?#".indexOf(url.charAt(p)) < 0) {
			p++;
		}
		String rest = url.substring(p);
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return base + (rest.isEmpty() || rest.startsWith("/") ? rest : "/" + rest);
	}
}
