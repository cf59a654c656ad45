/*
 * Opens the login screen after a leftward swipe on the guide. The finger's start X is recorded on
 * touch-down and stored on the owner. Later move or up events compare the current X with it. Every
 * event is reported as consumed.
 */
package com.zenviro.patient.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.zenviro.patient.util.AndroidVersionUtils;

/**
 * 滑动屏幕触摸监听
 */
class GuideTouchListener implements View.OnTouchListener {
    final GuideActivity owner;

    GuideTouchListener(GuideActivity guideActivity) {
        this.owner = guideActivity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen X is used, so the distance does not change if the view itself moves
                // during the gesture.
                owner.touchDownX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:

            case MotionEvent.ACTION_UP:
                // the pager takes the gesture before the finger lifts, so a move already opens login, once
                if (!owner.isFinishing() && owner.touchDownX - event.getRawX() >= 5) {
                    // Before leaving the guide, the current app version code is saved to the
                    // helper under "versionCode".
                    owner.helper.put("versionCode", AndroidVersionUtils.getVersionCode(owner.getBaseContext()));
                    owner.startActivity(new Intent(owner, LoginActivity.class));
                    owner.finish();
                }
                break;
        }
        // Returning true marks every event as handled, so the view's own onTouchEvent is not
        // called for events that reach this listener.
        return true;
    }
}
