/*
 * Dialog button handler that calls cancelAppointment on the owning AppointDetailActivity for any
 * button index, so this button cancels the appointment.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

class AppointDetailConfirmListener implements DialogInterface.OnClickListener {
    final AppointDetailActivity activity;

    AppointDetailConfirmListener(AppointDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cancelAppointment();
    }
}
