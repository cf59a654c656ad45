/*
 * Keeps the full-screen button in step with the media controller. While the controller shows, the
 * button appears and delayedTask is scheduled 2500 ms later; otherwise any pending delayedTask is
 * cancelled and the button is hidden.
 */
package com.zenviro.patient.view;

import android.view.View;

class ControlsVisibilityRunnable implements Runnable {

    final TouchShowControlsListener listener;

    ControlsVisibilityRunnable(final TouchShowControlsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.mediaController.isShowing()) {
            listener.activity.fullScreenButton.setVisibility(View.VISIBLE);
            listener.activity.handler.postDelayed(listener.activity.delayedTask, 2500);
        } else {
            listener.activity.handler.removeCallbacks(listener.activity.delayedTask);
            listener.activity.fullScreenButton.setVisibility(View.INVISIBLE);
        }
    }
}
