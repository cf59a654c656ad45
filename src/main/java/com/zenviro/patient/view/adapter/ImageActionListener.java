/*
 * Callbacks through which MedicalRecordImageAdapter's click listeners ask for a picture to be
 * added or a given image to be deleted.
 */
package com.zenviro.patient.view.adapter;

import com.zenviro.patient.domain.MedicalRecordImage;

public interface ImageActionListener {
	public void onAddPictureClick();

	public void onDeleteImage(MedicalRecordImage mri);
}
