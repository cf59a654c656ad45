/*
 * Runs the resend countdown on the verification code button. Each run lowers countdownSeconds by
 * one, shows the new value, keeps the button disabled and reposts itself after one second. When a
 * run finds the count at 1 or below, it shows a retry label, restores 60 and enables the button.
 */
package com.zenviro.patient.view;

import android.os.Handler;

class RegisterCountdownTask implements Runnable {
    final RegisterVerifyCodeRequestCallback callback;
    private final Handler handler;

    RegisterCountdownTask(RegisterVerifyCodeRequestCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        // For example, starting at 60, the first run shows 59; the run that finds 1 ends the
        // chain.
        if (callback.activity.countdownSeconds > 1) {
            callback.activity.countdownSeconds -= 1;
            callback.activity.getCodeView.setText("重新发送（" + callback.activity.countdownSeconds
                    + "）");
            handler.postDelayed(this, 1000);
            callback.activity.getCodeView.setEnabled(false);
        } else {
            callback.activity.getCodeView.setText("重试");
            callback.activity.countdownSeconds = 60;
            callback.activity.getCodeView.setEnabled(true);
        }
    }
}
