/*
 * Click handler the review adapter attaches to the header of its first row, holding a reference to
 * that adapter.
 */
package com.zenviro.patient.view.adapter;

import android.view.View;

class PatientJudgeClickListener implements View.OnClickListener {
    final PatientJudgeAdapter adapter;

    PatientJudgeClickListener(PatientJudgeAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
