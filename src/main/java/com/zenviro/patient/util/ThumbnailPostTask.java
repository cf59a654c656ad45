/*
 * Runs on the loader's handler thread and passes the callback the bitmap the ThumbnailThread
 * decoded, which may be null, plus the path it was given.
 */
package com.zenviro.patient.util;

import android.widget.ImageView;

class ThumbnailPostTask implements Runnable {
	final ThumbnailThread thread;
	private final ImageCallback callback;
	private final ImageView view;
	private final String path;

	ThumbnailPostTask(ThumbnailThread thread, ImageCallback callback,
			ImageView view, String path) {
		this.thread = thread;
		this.callback = callback;
		this.view = view;
		this.path = path;
	}

	@Override
	public void run() {
		callback.onImageLoaded(view, thread.bitmap, path);
	}
}
