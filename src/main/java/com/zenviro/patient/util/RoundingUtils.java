/*
 * One helper that truncates a float to a multiple of 0.5.
 */
package com.zenviro.patient.util;

/**
 * 向零截断到0.5的倍数
 */
public class RoundingUtils {

	public static float roundToHalf(float f) {
		// Example: 2.7 becomes 5.4, then 5, then 2.5; -2.7 gives -2.5, since the int cast drops
		// the fraction toward zero.
		f = (int) (f * 2) / 2f;
		return f;
	}

}
