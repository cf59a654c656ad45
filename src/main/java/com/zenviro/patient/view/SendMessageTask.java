package com.zenviro.patient.view;

import android.os.Message;

/**
 * 免费咨询中发送消息无效线程
 */
class SendMessageTask implements Runnable {
    final FastInquryActivity owner;

    SendMessageTask(FastInquryActivity fastInquryActivity) {
        this.owner = fastInquryActivity;
    }

    @Override
    public void run() {
        //发送失败
        Message msg = Message.obtain();
        msg.what = owner.msgInitialLoad;
        owner.handler.sendMessage(msg);
    }
}
