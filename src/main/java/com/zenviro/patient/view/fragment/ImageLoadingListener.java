package com.zenviro.patient.view.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.f.a_2;

class ImageLoadingListener implements a_2 {

	final ImageLoadFragment fragment;

	ImageLoadingListener(ImageLoadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, com.d.a.b.a.b failReason) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
