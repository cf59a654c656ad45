/*
 * Handles the cancel button of a dialog on DiseaseCourseActivity; it does nothing beyond the
 * dialog's own dismissal.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

class DiseaseCourseCancelClickListener implements DialogInterface.OnClickListener {

    final DiseaseCourseActivity activity;

    DiseaseCourseCancelClickListener(DiseaseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
