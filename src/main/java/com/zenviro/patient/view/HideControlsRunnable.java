/*
 * Hides the full-screen button with INVISIBLE, which keeps its layout space, unlike GONE.
 */
package com.zenviro.patient.view;

import android.view.View;

class HideControlsRunnable implements Runnable {

    final FFmpegPreviewActivity activity;

    HideControlsRunnable(final FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fullScreenButton.setVisibility(View.INVISIBLE);
    }
}
