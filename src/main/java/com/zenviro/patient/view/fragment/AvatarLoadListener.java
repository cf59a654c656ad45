package com.zenviro.patient.view.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.f.c;

class AvatarLoadListener extends c {

	final MeFragment fragment;

	AvatarLoadListener(MeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);
		if (loadedImage != null) {
			fragment.avatarView.setImageBitmap(loadedImage);
		}
	}
}
