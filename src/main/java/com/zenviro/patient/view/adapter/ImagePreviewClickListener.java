/*
 * Opens MultimediaGalleryActivity for a tapped tile, passing all of the adapter's images and the
 * tapped index inside a serializable MedicalRecordImageList.
 */
package com.zenviro.patient.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenviro.patient.domain.MedicalRecordImage;
import com.zenviro.patient.domain.MedicalRecordImageList;
import com.zenviro.patient.view.MultimediaGalleryActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
	final MedicalRecordImageAdapter adapter;

	ImagePreviewClickListener(MedicalRecordImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int clickPosition = (Integer) v.getTag();
		// selectedImages is rebuilt on every tap as new objects; only the id, url and type of each
		// entry in images are copied.
		adapter.selectedImages = new ArrayList<MedicalRecordImage>();
		for (int i = 0; i < adapter.images.size(); i++) {
			MedicalRecordImage mri = new MedicalRecordImage();
			mri.setImageid(adapter.images.get(i).getImageid());
			mri.setImageurl(adapter.images.get(i).getImageurl());
			mri.setType(adapter.images.get(i).getType());
			adapter.selectedImages.add(mri);
		}

		MedicalRecordImageList imageList = new MedicalRecordImageList();
		imageList.setList(adapter.selectedImages);
		// The position tag set in convert indexes into images, so it matches the order of the
		// copied list.
		imageList.setPosition(clickPosition);

		Intent intent = new Intent();
		intent.setClass(adapter.context, MultimediaGalleryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("MedicalRecordImageList", imageList);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}

}
