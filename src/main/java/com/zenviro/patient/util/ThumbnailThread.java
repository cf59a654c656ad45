/*
 * Decodes one image off the UI thread, caches it under cacheKey and posts the callback to the
 * loader's handler.
 */
package com.zenviro.patient.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class ThumbnailThread extends Thread {
	Bitmap bitmap;
	private final ImageCallback callback;
	private final String cacheKey;
	final ImageLoader loader;
	private final boolean fromLocalFile;
	private final String localPath;
	private final String remotePath;
	private final ImageView view;

	ThumbnailThread(ImageLoader loader, boolean fromLocalFile,
			String localPath, String remotePath, String cacheKey,
			ImageCallback callback, ImageView view) {
		this.loader = loader;
		this.fromLocalFile = fromLocalFile;
		this.localPath = localPath;
		this.remotePath = remotePath;
		this.cacheKey = cacheKey;
		this.callback = callback;
		this.view = view;
	}
	
	public void run() {
		try {
			if (fromLocalFile) {
				// A local path is decoded at full size; if that yields null, remotePath is read as
				// a file path and decoded with sampling.
				bitmap = BitmapFactory.decodeFile(localPath);
				if (bitmap == null) {
					bitmap = ImageLoader.decodeSampledBitmap(remotePath);
				}
			} else {
				bitmap = ImageLoader.decodeSampledBitmap(remotePath);
			}
		} catch (Exception e) {
		}
		Logger.error(loader.tag, "-------thumb------" + bitmap);
		// Decode errors leave bitmap null; putCache ignores a null bitmap, but the callback is
		// still posted.
		loader.putCache(cacheKey, bitmap);
		if (callback != null)
			loader.handler.post(new ThumbnailPostTask(this, callback, view, remotePath));
	}
}
