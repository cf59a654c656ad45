/*
 * Shows a downloaded avatar bitmap in the profile screen's avatar view. The image loader only
 * delivers the bitmap to this callback and binds it to no view, so this class puts it into the
 * view once loading ends.
 */
package com.zenviro.patient.view.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarLoadListener extends SimpleImageLoadingListener {

	/**
	 * The profile screen whose avatar view gets the bitmap.
	 */
	final MeFragment fragment;

	AvatarLoadListener(MeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// Nothing is drawn when no bitmap came back, so the avatar already shown stays in place.
		if (loadedImage != null) {
			fragment.avatarView.setImageBitmap(loadedImage);
		}
	}
}
