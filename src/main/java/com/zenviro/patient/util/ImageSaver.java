/*
 * Writes a bitmap as a JPEG at quality 100 into a directory, creating the directory first if
 * needed, and returns the path it used.
 */
package com.zenviro.patient.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

	/**
	 * 把图片以JPEG格式保存为 dir + name + ".jpg"，返回该文件路径
	 */
	public static String saveBitmap(Bitmap bitmap, String dir, String name) {
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		// dir is joined to name with no separator added, so dir must end with one: "/a/b/" and "x"
		// give "/a/b/x.jpg".
		String path = dir + name + ".jpg";
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return path;
	}
}
