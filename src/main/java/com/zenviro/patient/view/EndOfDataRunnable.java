package com.zenviro.patient.view;

import android.os.Message;

class EndOfDataRunnable implements Runnable {
    final LoadMoreRefreshListener listener;

    EndOfDataRunnable(final LoadMoreRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Sends msgNoMoreHistory, which RefreshHandler turns into a no-more-data toast before ending
        // the refresh.
        Message message = Message.obtain();
        message.what = listener.activity.msgNoMoreHistory;
        listener.activity.handler.sendMessage(message);
    }
}
