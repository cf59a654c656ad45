package com.zenviro.patient.view;

import android.os.Message;

class LoadMoreRunnable implements Runnable {
    final LoadMoreRefreshListener listener;

    LoadMoreRunnable(final LoadMoreRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Sends msgSendFail, which RefreshHandler treats as reload history and start polling.
        Message message = Message.obtain();
        message.what = listener.activity.msgSendFail;
        listener.activity.handler.sendMessage(message);
    }
}
