/*
 * Receives the image loader's lifecycle events for ImageLoadFragment. Every callback is empty, so
 * the loader's default display behaviour is all that shows.
 */
package com.zenviro.patient.view.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

class ImageLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final ImageLoadFragment fragment;

	ImageLoadingListener(ImageLoadFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Start, failure, completion and cancel all do nothing; add error handling in these methods.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
