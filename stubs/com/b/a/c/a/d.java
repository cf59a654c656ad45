// Stand-in for the xUtils-2 style RequestCallBack (obfuscated com.b.a.c.a.d), called on the main looper:
// a(total, current, isUploading) = onLoading, a(exception, message) = onFailure, a(responseInfo) = onSuccess.
package com.b.a.c.a;

public abstract class d<T> {
	public void a(long total, long current, boolean isUploading) {
	}

	public abstract void a(com.b.a.b.b error, String msg);

	public abstract void a(com.b.a.c.h<T> responseInfo);
}
