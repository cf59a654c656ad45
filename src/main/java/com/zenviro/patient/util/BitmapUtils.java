/*
 * Decodes, rotates, scales and encodes bitmaps, and maps a gallery Uri to a file path. decodeFile
 * and decodeBitmap read an image in two passes: first only its size, to pick a power-of-two sample
 * size, then the pixels. When rotation is asked for, readDegree and rotateBitmap then turn the
 * decoded result upright according to its Exif orientation.
 */
package com.zenviro.patient.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

	/** 将位图转换成PNG字节数组, 为true时会recycle */
	public static byte[] toPngBytes(Bitmap bitmap, boolean isRecycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; compression must finish before
		// the bitmap may be recycled below.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (isRecycle) {
			bitmap.recycle();
		}
		byte[] bitmapBytes = baos.toByteArray();
		try {
			// Closing a ByteArrayOutputStream has no effect, and the bytes were already copied out
			// above.
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmapBytes;
	}

	/**
	 * 按最大宽高采样解码图片，rotate为true时按照图片的Exif方向旋转
	 */
	public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight,
			boolean rotate) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only pass: no pixels are allocated, only outWidth and outHeight are filled.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles the sample size while halving once more would still leave either side at or
		// above its limit. Example: 3000x2000 with limits 800x800 stops at 2, since 3000/4 = 750
		// and 2000/4 = 500 are both under 800, so the decoded bitmap is 1500x1000 and can exceed a
		// limit by less than a factor of two. Both limits must be positive for the loop to stop.
		while (options.outWidth / (sampleSize * 2) >= maxWidth
				|| options.outHeight / (sampleSize * 2) >= maxHeight) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (rotate && bitmap != null) {
			int degree = readDegree(path);
			if (degree != 0) {
				Bitmap rotated = rotateBitmap(degree, bitmap);
				// createBitmap can hand back the source bitmap itself, which must not be recycled
				// in that case.
				if (rotated != bitmap) {
					bitmap.recycle();
				}
				bitmap = rotated;
			}
		}
		return bitmap;
	}

	/** 采样解码图片文件 */
	public static Bitmap decodeFile(String path) {
		// Fixed 800x800 limit, with no Exif rotation.
		return decodeBitmap(path, 800, 800, false);
	}

	/** 读取图片的Exif旋转角度：0、90、180、270 */
	public static int readDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Flipped or transposed orientations and a missing tag all fall through to 0, as does
			// an unreadable file through the catch.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/** 将图片旋转degree度 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Filtering is on, and for 90 or 270 degrees the width and height of the result swap.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/** 将图片按比例缩放 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		Matrix matrix = new Matrix();
		// Example: a scale of 0.5 on an 800x600 bitmap yields 400x300.
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/** 由图库返回的Uri取得图片的文件路径 */
	public static String getPathFromUri(Uri uri, Context context) {
		String path = null;
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection,
				null, null, null);
		// Returns null when the query gives no cursor or no row; getColumnIndexOrThrow throws if
		// the result has no DATA column.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}
}
