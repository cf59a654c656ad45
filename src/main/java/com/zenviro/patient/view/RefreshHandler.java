/*
 * Runs the chat screen's refresh messages on the handler's thread: polling, the first load,
 * loading more history, or telling the user no history is left. Every message, including the timed
 * polls, ends the pull-to-refresh.
 */
package com.zenviro.patient.view;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.zenviro.patient.R;
import com.zenviro.patient.util.UiUtils;

import java.util.Timer;

class RefreshHandler extends Handler {

    final FastInquryActivity activity;

    RefreshHandler(final FastInquryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == activity.msgPollNew) {
            activity.pollNewMessages();
        } else if (msg.what == activity.msgInitialLoad) {
            activity.loadHistory();
            if (activity.messageAdapter != null) {
                ListView realList = (ListView) activity.messageList.getRefreshableView();
                // Jumps to the last message after the first load; getCount() - 1 is the index of
                // the last row.
                realList.setSelection(activity.messageAdapter.getCount() - 1);
            }

            // 启动刷新消息的定时器任务
            activity.refreshTimer = new Timer();
            // The first poll comes 100 ms after the first load, then one every 8000 ms, each
            // sending msgPollNew back here.
            activity.refreshTimer.schedule(new PollingTask(this), 100, 8000);
        } else if (msg.what == activity.msgLoadMore) {
            activity.loadHistory();
        } else if (msg.what == activity.msgNoMoreHistory) {
            UiUtils.showToastById(activity, R.string.no_more_data);
        }

        activity.messageList.onRefreshComplete();
        super.handleMessage(msg);
    }
}
