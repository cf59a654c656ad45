package com.zenviro.patient.view;

import android.os.Message;

class LoadMoreRunnable implements Runnable {
    final LoadMoreRefreshListener listener;

    LoadMoreRunnable(final LoadMoreRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Sends msgSendOk, which RefreshHandler treats as reload history only (polling already runs).
        Message message = Message.obtain();
        message.what = listener.activity.msgSendOk;
        listener.activity.handler.sendMessage(message);
    }
}
