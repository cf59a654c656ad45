/*
 * Click listener that finishes the doctor-and-team activity it holds, which closes that screen on
 * any click.
 */
package com.zenviro.patient.view;

import android.view.View;

/**
 * 点击返回按钮
 * 
 */
class CloseClickListener implements View.OnClickListener {
    final DoctorAndTeamActicity activity;

    CloseClickListener(DoctorAndTeamActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
