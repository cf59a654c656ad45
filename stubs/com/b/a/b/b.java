// Stand-in for the xUtils-2 style HttpException (obfuscated com.b.a.b.b): why a request failed.
package com.b.a.b;

public class b extends Exception {
	public b(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
