package com.zenviro.patient.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

	/** 将位图转换成PNG字节数组, 为true时会recycle */
	public static byte[] toPngBytes(Bitmap bitmap, boolean isRecycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (isRecycle) {
			bitmap.recycle();
		}
		byte[] bitmapBytes = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmapBytes;
	}
}
