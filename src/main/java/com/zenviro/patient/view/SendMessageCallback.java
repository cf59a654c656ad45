/*
 * Updates a just-sent chat message in FastInquryActivity from the server's reply. A confirmed send
 * marks every in-memory copy with the same send time and doctor as sent and saves that state
 * through chatDao. A failure marks the copies as failed in memory only. The adapter is redrawn
 * after either change.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.domain.RcvMsg;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to sending a new message. Messages are matched by send time and docid
 * rather than identity, so every copy with those values is updated.
 */
class SendMessageCallback implements ResultCallback {

    final FastInquryActivity activity;

    /**
     * 待设置为已发送的消息记录
     */
    private final RcvMsg msg;

    SendMessageCallback(final FastInquryActivity activity, final RcvMsg msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        try {
            // Only status 1 with "success" equal to "ok" counts. A missing field throws
            // JSONException, which is printed and otherwise ignored.
            if (1 == result.getInt("status")) {
                String ret = result.getString("success");
                if ("ok".equals(ret)) {
                    // 服务器确认发送成功后，将内存中和数据库中
                    // 原来同sendTime和docid的对象，修改为已发送状态

                    for (int i = 0; i < activity.messages.size(); i++) {
                        // The match calls equals on msg's olsendtime, so msg must carry a non-null
                        // send time.
                        if (msg.getOlsendtime().equals(activity.messages.get(i).getOlsendtime())
                                && msg.getDocid() == activity.messages.get(i).getDocid()) {
                            // Type "0" is the sent state. Memory copies change first, then the
                            // adapter redraws, then the database row is updated.
                            activity.messages.get(i).setType("0");
                        }
                    }
                    // msg is set as well, so the row chatDao updates holds the sent type even when
                    // msg is a separate object from the list entries.
                    msg.setType("0");
                    activity.messageAdapter.notifyDataSetChanged();
                    activity.chatDao.update(msg);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(final JSONObject result) {
        // 网络错误时，直接将消息对象type设置为发送失败
        for (int i = 0; i < activity.messages.size(); i++) {
            if (msg.getOlsendtime().equals(activity.messages.get(i).getOlsendtime())
                    && msg.getDocid() == activity.messages.get(i).getDocid()) {
                // Type "1" is the failed state. Unlike onSuccess, neither msg nor the database row
                // is changed; only the list copies are.
                activity.messages.get(i).setType("1");
            }
        }
        activity.messageAdapter.notifyDataSetChanged();
    }

}
