// Stand-in for the xUtils-2 style ResponseInfo (obfuscated com.b.a.c.h): field a = result.
package com.b.a.c;

public class h<T> {
	public T a;

	public h(T result) {
		a = result;
	}
}
