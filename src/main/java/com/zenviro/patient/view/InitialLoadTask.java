/*
 * Sends an msgInitialLoad message to the activity's handler. The load work then runs on that
 * handler's thread, not on whichever thread runs this Runnable.
 */
package com.zenviro.patient.view;

import android.os.Message;

/**
 * 免费咨询中首次加载聊天记录并启动刷新的任务
 */
class InitialLoadTask implements Runnable {
    final FastInquryActivity owner;

    InitialLoadTask(FastInquryActivity fastInquryActivity) {
        this.owner = fastInquryActivity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = owner.msgInitialLoad;
        owner.handler.sendMessage(msg);
    }
}
