/*
 * Handles a tap on a tile's delete control: it reads the MedicalRecordImage tagged on the view,
 * asks the ImageActionListener to delete it, then refreshes the adapter.
 */
package com.zenviro.patient.view.adapter;

import android.view.View;

import com.zenviro.patient.domain.MedicalRecordImage;

class DeleteImageClickListener implements View.OnClickListener {
	final MedicalRecordImageAdapter adapter;

	DeleteImageClickListener(MedicalRecordImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		MedicalRecordImage mrImage = (MedicalRecordImage) v.getTag();
		adapter.listener.onDeleteImage(mrImage);
		adapter.notifyDataSetChanged();
	}

}
