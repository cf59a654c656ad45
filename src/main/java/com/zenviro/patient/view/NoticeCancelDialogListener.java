/*
 * Dialog button handler bound to a NoticeActivity; its onClick body is empty, so pressing the
 * button does no activity-side work.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

class NoticeCancelDialogListener implements DialogInterface.OnClickListener {

    final NoticeActivity activity;

    NoticeCancelDialogListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
