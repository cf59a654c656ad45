/*
 * Confirmation dialog button handler that deletes the comment at the list position captured when
 * the dialog was built; which button was pressed is not checked.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final FFmpegPreviewActivity activity;
    private final int position;

    ConfirmClickListener(final FFmpegPreviewActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteComment(position);
    }
}
