/*
 * Handles the popup's album, camera and audio buttons. It first sets imageCount from the images
 * list, then acts on the button, and it dismisses the popup after any click. The album choice
 * removes images picked earlier in the album before opening it. The camera and recorder start only
 * while the list holds fewer than 10 images.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;

import com.zenviro.patient.R;
import com.zenviro.patient.util.UiUtils;

/**
 * 监听"相册"、"拍照"和"录音"按钮
 */
class DiseaseCoursePopupClickListener implements View.OnClickListener {
    final DiseaseCourseActivity activity;

    DiseaseCoursePopupClickListener(DiseaseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageCount = activity.images.size(); // 当前已有图片数量
        // imageCount is computed before the album removal below, so it reflects the original size:
        // 4 images give 3 even if some are then removed.
        activity.imageCount = activity.imageCount - 1;
        switch (v.getId()) {
            // 选择相册
            case R.id.rl_photo_album:
                // 删除相册之前选择过的
                if (AlbumActivity.selectedItems != null) {
                    for (int i = 0; i < activity.images.size(); i++) {
                        for (int j = 0; j < AlbumActivity.selectedItems.size(); j++) {
                            if (AlbumActivity.selectedItems.get(j).getPath().equals(activity.images.get(i).getImageurl())) {
                                // i-- makes the next loop pass recheck index i, which now holds
                                // the element that shifted down; the break stops at the first
                                // match for this image.
                                activity.images.remove(i--);
                                break;
                            }
                        }
                    }
                }
                activity.openAlbum(activity.imageCount);
                break;
            // 选择拍照
            case R.id.rl_photo:
                // Sizes 0 to 9 start the camera; at 10 or more a toast is shown instead.
                if (activity.images.size() < 10) {
                    activity.takePhoto();
                }else{
                    UiUtils.showToast(activity.getBaseContext(), "超出九个描述");
                }
                break;
            // 跳转音频
            case R.id.rl_audio:
                if (activity.images.size() < 10) {
                    // Request code 103 marks the recorder's result when it comes back to the
                    // activity.
                    activity.startActivityForResult(new Intent(activity, MediaRecorderActivity.class), 103);
                }else{
                    UiUtils.showToast(activity.getBaseContext(), "超出九个描述");
                }
                break;
        }
        activity.choicePopup.dismiss();
    }
    
}
