/*
 * Click handler for the add-picture control; it opens the photo album through
 * FreeInquryActivity.openAlbum.
 */
package com.zenviro.patient.view;

import android.view.View;

class FreeInquiryAddPictureListener implements View.OnClickListener {
    final FreeInquryActivity owner;

    FreeInquiryAddPictureListener(FreeInquryActivity freeInquryActivity) {
        this.owner = freeInquryActivity;
    }

    @Override
    public void onClick(View v) {
        owner.openAlbum();
    }
}
