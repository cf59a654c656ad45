/*
 * Opens PicturePreviewActivity for a result; the result returns to OutpatientReserveActivity
 * tagged with request code 556.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;

class OutpatientPictureClickListener implements View.OnClickListener {
    final OutpatientReserveActivity activity;

    OutpatientPictureClickListener(OutpatientReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        activity.startActivityForResult(intent, 556);
    }
}
