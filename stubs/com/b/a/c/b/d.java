// Stand-in for the xUtils-2 style HttpMethod (obfuscated com.b.a.c.b.d).
package com.b.a.c.b;

public enum d {
	POST
}
