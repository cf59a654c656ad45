package com.zenviro.patient.util;

import android.text.TextUtils;

public class UrlEncoder {
	public static String encode(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		return TextUtil.decode(text);
	}
}
