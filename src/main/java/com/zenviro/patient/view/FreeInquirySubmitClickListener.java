package com.zenviro.patient.view;

import android.view.View;

class FreeInquirySubmitClickListener implements View.OnClickListener {
    final FreeInquryActivity owner;

    FreeInquirySubmitClickListener(FreeInquryActivity freeInquryActivity) {
        this.owner = freeInquryActivity;
    }

    @Override
    public void onClick(View v) {
        owner.openAlbum();
    }
}
