package com.zenviro.patient.view.fragment;

import android.view.View;

import com.d.a.b.f.b;

class ImageLoadProgressListener implements b {

	final ImageLoadFragment fragment;

	ImageLoadProgressListener(ImageLoadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(String imageUri, View view, int current,
			int total) {
	}
}
