/*
 * Receives the image loader's download progress for ImageLoadFragment and ignores every update.
 */
package com.zenviro.patient.view.fragment;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageLoadProgressListener implements ImageLoadingProgressListener {

	final ImageLoadFragment fragment;

	ImageLoadProgressListener(ImageLoadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current,
			int total) {
	}
}
