/*
 * Dialog button handler bound to an AppointDetailActivity; its onClick body is empty, so pressing
 * the button runs nothing on the activity.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

class AppointDetailCancelListener implements DialogInterface.OnClickListener {
    final AppointDetailActivity activity;

    AppointDetailCancelListener(AppointDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
