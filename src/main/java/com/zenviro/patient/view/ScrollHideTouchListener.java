/*
 * While a drag moves and the scroll view is already scrolled past its top, a visible media
 * controller is hidden. Returning false leaves the touch to the scroll view, so scrolling still
 * works.
 */
package com.zenviro.patient.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ScrollHideTouchListener implements View.OnTouchListener {

    final FFmpegPreviewActivity activity;

    private final ScrollView scrollView;

    ScrollHideTouchListener(final FFmpegPreviewActivity activity, final ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (scrollView.getScrollY() > 0) {
                if (activity.mediaController.isShown()) {
                    activity.mediaController.hide();
                }
            }
        }
        return false;
    }
}
