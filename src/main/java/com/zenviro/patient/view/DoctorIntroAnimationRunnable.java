/*
 * Wraps DoctorIntroActivity.playScaleAnimation in a Runnable so it can be scheduled like any other
 * task.
 */
package com.zenviro.patient.view;

/**
 * 启动动画
 * 
 */
class DoctorIntroAnimationRunnable implements Runnable {
    final DoctorIntroActivity activity;

    DoctorIntroAnimationRunnable(DoctorIntroActivity activity) {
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
