// Stand-in for xUtils 2's HttpRequest, here only its nested enum HttpMethod.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		/**
		 * Only POST here; xUtils also has GET, PUT, DELETE and others.
		 */
		POST
	}
}
