/*
 * Runnable that gives input focus to the first entry of the owning activity's passwordFields list.
 */
package com.zenviro.patient.view;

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
        // Index 0 is read without a check, so passwordFields must already hold at least one field
        // when this runs.
        owner.passwordFields.get(0).requestFocus();
    }
}
