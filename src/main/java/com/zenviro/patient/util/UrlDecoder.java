/*
 * Turns null or empty input into an empty string, then delegates to TextUtil.decode.
 */
package com.zenviro.patient.util;

import android.text.TextUtils;

public class UrlDecoder {
	public static String decode(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		return TextUtil.decode(text);
	}
}
