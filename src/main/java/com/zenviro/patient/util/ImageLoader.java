/*
 * Loads thumbnails into ImageViews, preferring a local path over a remote one, and caches results
 * in soft references keyed by the chosen path. A cache miss clears the view and starts a
 * ThumbnailThread, which decodes the image, stores it through putCache and posts the callback via
 * handler.
 */
package com.zenviro.patient.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageLoader {
	/**
	 * Bound to the Looper of the thread that constructs the loader, so it must be built on the
	 * thread where callbacks should run.
	 */
	public Handler handler = new Handler();
	public final String tag = getClass().getSimpleName();
	private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	public static Bitmap decodeSampledBitmap(String path) throws IOException {
		BufferedInputStream boundsStream = new BufferedInputStream(
				new FileInputStream(new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(boundsStream, null, options);
		boundsStream.close();
		int scale = 0;
		// Finds the smallest power-of-two shift that brings both sides to at most 256. For
		// 1000x600, shifts 0 and 1 leave 1000 and 500, and shift 2 gives 250x150, so inSampleSize
		// becomes 4.
		while ((options.outWidth >> scale > 256)
				|| (options.outHeight >> scale > 256)) {
			scale++;
		}
		BufferedInputStream bitmapStream = new BufferedInputStream(
				new FileInputStream(new File(path)));
		options.inSampleSize = (int) Math.pow(2.0D, scale);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream, null, options);
		bitmapStream.close();
		return bitmap;
	}

	public void display(ImageView view, String localPath, String remotePath,
			ImageCallback callback) {
		if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(remotePath)) {
			Logger.error(tag, "no paths pass in");
			return;
		}
		String path;
		boolean isLocal = false;
		if (!TextUtils.isEmpty(localPath)) {
			path = localPath;
			isLocal = true;
		} else if (!TextUtils.isEmpty(remotePath)) {
			path = remotePath;
		} else {
			return;
		}
		if (cache.containsKey(path)) {
			Bitmap cached = cache.get(path).get();
			if (cached != null) {
				if (callback != null) {
					callback.onImageLoaded(view, cached, remotePath);
				}
				view.setImageBitmap(cached);
				Logger.debug(tag, "hit cache");
				return;
			}
		}
		// On a miss the view is filled only through the callback; with a null callback the bitmap
		// is cached but never shown.
		view.setImageBitmap(null);
		ThumbnailThread thread = new ThumbnailThread(this, isLocal, localPath,
				remotePath, path, callback, view);
		thread.start();
	}

	public void putCache(String path, Bitmap bitmap) {
		if (!TextUtils.isEmpty(path) && bitmap != null) {
			cache.put(path, new SoftReference<Bitmap>(bitmap));
		}
	}

}
