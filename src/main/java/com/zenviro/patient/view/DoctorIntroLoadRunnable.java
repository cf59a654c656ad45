package com.zenviro.patient.view;

/**
 * 启动动画
 * 
 */
class DoctorIntroLoadRunnable implements Runnable {
    final DoctorIntroActivity activity;

    DoctorIntroLoadRunnable(DoctorIntroActivity activity) {
        this.activity = activity;
    }

    /**
     * Only starts the scale animation; the caller decides when this runs.
     */
    @Override
    public void run() {
        activity.playScaleAnimation();
    }
}
