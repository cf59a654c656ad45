/*
 * Wraps the bytes of a string in an in-memory input stream.
 */
package com.zenviro.patient.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class StringStreamUtils {
	/**
	 * 将字符串转换成流
	 * 
	 */
	public static InputStream toInputStream(String str) {
		// getBytes() uses the platform default charset, and a null string throws
		// NullPointerException.
		ByteArrayInputStream stream = new ByteArrayInputStream(str.getBytes());
		return stream;
	}
}
