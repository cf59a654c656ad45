/*
 * Reacts to image actions in DiseaseCourseActivity's picture grid. Adding hides the keyboard and
 * shows choicePopup anchored at the bottom centre of the root layout. Deleting first does
 * bookkeeping that depends on the image type, then drops the matching entries from
 * activity.images.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.Gravity;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.MedicalRecordImage;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.base.AppConstants;
import com.zenviro.patient.view.adapter.ImageActionListener;

import java.io.File;

class DiseaseCourseImageListener implements ImageActionListener {

    final DiseaseCourseActivity activity;

    DiseaseCourseImageListener(DiseaseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddPictureClick() {
        UiUtils.hideKeyboard(activity);
        activity.choicePopup.showAtLocation(
                activity.findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onDeleteImage(MedicalRecordImage medicalRecordImage) {
        // Types 0 and 1, and type 2 with a non-zero id, append the id to imageIds as "id,": ids 5
        // and 9 give "5,9,". Type 2 with id 0 deletes its file under soundDir. Type 4 deletes the
        // file at its imageurl path. Type 3 broadcasts a deselect.
        switch (medicalRecordImage.getType()) {
            case 0:
            case 1:
                activity.imageIds.append(medicalRecordImage.getImageid()).append(",");
                break;
            case 2:
                if (medicalRecordImage.getImageid() != 0) {
                    activity.imageIds.append(medicalRecordImage.getImageid()).append(",");
                    break;
                }
                File file = new File(AppConstants.soundDir + "/" + medicalRecordImage.getImageurl());
                if (file.exists()) {
                    file.delete();
                }
                break;
            case 3:
                int albumIndex = medicalRecordImage.getImageid();
                int position = medicalRecordImage.getImageid();
                Intent intent = new Intent("com.zenviro.deteleselected.JustDo");
                // 按已删除的更靠前的位置修正下标
                for (int j = 0; j < activity.selectedIds.size(); j++) {
                    if (albumIndex > activity.selectedIds.get(j)) position--;
                }
                intent.putExtra("position", position);
                activity.sendBroadcast(intent);
                // The original index is stored, not the shifted one, so later deletions compare
                // against original indexes.
                activity.selectedIds.add(medicalRecordImage.getImageid());
                break;
            case 4:
                File photoFile = new File(medicalRecordImage.getImageurl());
                if (photoFile.exists()) {
                    photoFile.delete();
                }
                break;
        }
        // An entry is removed only when both its imageid and its imageurl match the deleted image.
        for (int i = 0; i < activity.images.size(); i++) {
            if (activity.images.get(i).getImageid() == medicalRecordImage.getImageid()
                    && activity.images.get(i).getImageurl() == medicalRecordImage.getImageurl()) {
                activity.images.remove(i);
            }
        }
    }
}
