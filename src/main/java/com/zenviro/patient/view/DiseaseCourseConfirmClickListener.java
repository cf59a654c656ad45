/*
 * Handles a dialog button on DiseaseCourseActivity by calling deleteRecord, whatever the dialog or
 * button index passed in.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

class DiseaseCourseConfirmClickListener implements DialogInterface.OnClickListener {

    final DiseaseCourseActivity activity;

    DiseaseCourseConfirmClickListener(DiseaseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteRecord();
    }
}
