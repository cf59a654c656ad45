/*
 * Timer task that posts msgPollNew to the activity's handler, so the polling work runs on that
 * handler's looper thread instead of the Timer thread.
 */
package com.zenviro.patient.view;

import android.os.Message;

import java.util.TimerTask;

class PollingTask extends TimerTask {
    final RefreshHandler handler;

    PollingTask(final RefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = handler.activity.msgPollNew;
        handler.activity.handler.sendMessage(message);
    }
}
