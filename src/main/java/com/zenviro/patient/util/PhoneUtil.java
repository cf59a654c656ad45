/*
 * Checks mobile and ID card numbers by pattern alone. Null or empty input is rejected, and no
 * checksum or date inside an ID number is verified.
 */
package com.zenviro.patient.util;

import android.text.TextUtils;

/**
 * 手机号码与身份证号码的校验
 */
public class PhoneUtil {

	/**
	 * 是否为11位的手机号码
	 */
	public static boolean isMobileNumber(String number) {
		if (TextUtils.isEmpty(number)) {
			return false;
		}
		return number.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 是否为15位或18位的身份证号码（18位的最后一位可以是X）
	 */
	public static boolean isValidIdCard(String idCard) {
		if (TextUtils.isEmpty(idCard)) {
			return false;
		}
		return idCard.matches("^\\d{15}$|^\\d{17}[\\dXx]$");
	}
}
