/*
 * Routes taps in the avatar photo popup: one button opens the camera, the other opens the gallery.
 */
package com.zenviro.patient.view.fragment;

import android.view.View;

import com.zenviro.patient.R;

class PhotoChoiceClickListener implements View.OnClickListener {

	final MeFragment fragment;

	PhotoChoiceClickListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_photo:
			fragment.openCamera();
			break;
		case R.id.tv_select:
			fragment.openGallery();
			break;
		}
		// Every tap closes the popup, including taps on views other than the two photo buttons.
		fragment.photoPopup.dismiss();
	}
}
