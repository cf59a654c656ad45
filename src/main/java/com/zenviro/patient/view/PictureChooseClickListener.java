/*
 * Opens the picture preview for the tapped thumbnail, passing its position, and waits for a result
 * under request code 556.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;

class PictureChooseClickListener implements View.OnClickListener {
    final FreeInquryActivity owner;

    PictureChooseClickListener(FreeInquryActivity freeInquryActivity) {
        this.owner = freeInquryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, PicturePreviewActivity.class);
        // The position comes from the view's tag, which must be an Integer, otherwise the cast
        // throws.
        intent.putExtra("position", (Integer) v.getTag());
        owner.startActivityForResult(intent, 556);
    }
}
