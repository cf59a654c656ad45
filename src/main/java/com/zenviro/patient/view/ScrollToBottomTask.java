/*
 * Runnable that redraws the chat list held by the TouchDelayListener's activity and then jumps to
 * its end.
 */
package com.zenviro.patient.view;

/**
 * 刷新消息列表并滑动到底部
 */
class ScrollToBottomTask implements Runnable {
    final TouchDelayListener owner;

    ScrollToBottomTask(TouchDelayListener touchDelayListener) {
        this.owner = touchDelayListener;
    }

    @Override
    public void run() {
        // The adapter is notified before getCount is used, so the count includes any newly added
        // messages.
        owner.activity.messageAdapter.notifyDataSetChanged();
        owner.activity.messageList.getRefreshableView().setSelection(owner.activity.messageAdapter.getCount());
    }
}
