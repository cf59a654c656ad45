/*
 * Each touch event posts a ControlsVisibilityRunnable 500 ms later, which reads the controller's
 * state at that time; the touch itself is left unconsumed.
 */
package com.zenviro.patient.view;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class TouchShowControlsListener implements View.OnTouchListener {

    final FFmpegPreviewActivity activity;

    TouchShowControlsListener(final FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Handler handler = new Handler();
        handler.postDelayed(new ControlsVisibilityRunnable(this), 500);
        return false;
    }
}
