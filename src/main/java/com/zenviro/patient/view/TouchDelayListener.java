/*
 * On every touch event, including each move, schedules ScrollToBottomTask 300 ms later on the
 * touching thread's looper. Returning false leaves the event to the view.
 */
package com.zenviro.patient.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class TouchDelayListener implements View.OnTouchListener {

    final FastInquryActivity activity;

    TouchDelayListener(final FastInquryActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        new Handler().postDelayed(new ScrollToBottomTask(this), 300);
        return false;
    }
}
