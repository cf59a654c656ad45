package com.zenviro.patient.view;

import android.widget.EditText;

/**
 * 获取焦点
 */
class AppLockFocusTask implements Runnable {
    final AppLockInputActivity owner;

    AppLockFocusTask(AppLockInputActivity appLockInputActivity) {
        this.owner = appLockInputActivity;
    }

    @Override
    public void run() {
        ((EditText) owner.passwordFields.get(0)).requestFocus();
    }
}
