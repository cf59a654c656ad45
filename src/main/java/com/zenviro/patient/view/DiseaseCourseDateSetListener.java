/*
 * Writes the date picked in a DatePickerDialog into DiseaseCourseActivity's timeView, formatted by
 * DateUtils.formatDate. The month comes zero-based from the picker and is passed on unchanged.
 */
package com.zenviro.patient.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zenviro.patient.util.DateUtils;

class DiseaseCourseDateSetListener implements DatePickerDialog.OnDateSetListener {

    final DiseaseCourseActivity activity;

    DiseaseCourseDateSetListener(DiseaseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year,
                          int month, int day) {
        activity.timeView.setText(DateUtils.formatDate(year, month, day));
    }
}
