package com.zenviro.patient.view;

import android.os.Message;

class LoadMoreRunnable implements Runnable {
    final LoadMoreRefreshListener listener;

    LoadMoreRunnable(final LoadMoreRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Sends msgLoadMore, which RefreshHandler treats as reload history only (polling already runs).
        Message message = Message.obtain();
        message.what = listener.activity.msgLoadMore;
        listener.activity.handler.sendMessage(message);
    }
}
