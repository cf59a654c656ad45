/*
 * Consumes every touch by returning true, so touches on this view go no further and its own
 * default touch handling never runs.
 */
package com.zenviro.patient.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {

    final AppLockInputActivity activity;

    TouchConsumeListener(final AppLockInputActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        return true;
    }
}
