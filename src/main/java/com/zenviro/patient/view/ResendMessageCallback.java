/*
 * Handles the reply to resending a chat message that failed before. On an "ok" reply the failed
 * copy is removed from memory and from chatDao. A fresh copy, stamped with the current time and
 * the sender details from helper, is then saved and shown, and the list scrolls to the end. On
 * network failure the matching messages are marked as failed again.
 */
package com.zenviro.patient.view;

import android.widget.ListView;

import com.zenviro.patient.domain.RcvMsg;
import com.zenviro.patient.util.DateUtils;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResendMessageCallback implements ResultCallback {
    final FastInquryActivity activity;

    /**
     * 消息的位置
     */
    private final int position;

    /**
     * 待重发的消息
     */
    private final RcvMsg msg;

    ResendMessageCallback(final FastInquryActivity activity, final int position, final RcvMsg msg) {
        this.activity = activity;
        this.position = position;
        this.msg = msg;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        try {
            // getInt and getString throw when a key is missing or "status" is not a number; the
            // catch below prints the trace and changes nothing.
            int code = result.getInt("status");
            if (1 == code) {
                String ret = result.getString("success");
                // Status 1 with any other "success" text does nothing, leaving the failed message
                // as it is.
                if ("ok".equals(ret)) {
                    String currTime = DateUtils.getCurrentDateTime();
                    String url = activity.helper.get("avator", String.class);
                    String docName = activity.helper.get("docrealname", String.class);
                    // Unboxing needs docid to be stored in helper as an Integer.
                    int docid = activity.helper.get("docid", Integer.class);
                    // The text comes from the resent message itself: pages loaded meanwhile shift
                    // the list, so its old position may hold another message.
                    RcvMsg newMsg = new RcvMsg(docid, url, docName, 0, currTime,
                            msg.getOlmessage(), 0, "0");

                    // 1. 从内存和数据库中删除原发送失败的消息
                    for (int i = activity.messages.size() - 1; i >= 0; i--) {
                        // Messages match on send time and docid. Walking backwards lets remove(i)
                        // drop every match without skipping the element after it.
                        if (msg.getOlsendtime().equals(activity.messages.get(i).getOlsendtime())
                                && msg.getDocid() == activity.messages.get(i).getDocid()) {
                            activity.messages.remove(i);
                        }
                    }
                    activity.chatDao.delete(msg);
                    // 2. 将成功的消息写入新的数据库中
                    activity.chatDao.insert(newMsg);
                    // 3. 将成功发出的消息对象放入内存中
                    activity.messages.add(newMsg);
                    activity.messageAdapter.notifyDataSetChanged();
                    ListView realList = activity.messageList.getRefreshableView();
                    realList.setSelection(activity.messageAdapter.getCount());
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
            // Every match is marked, not only the first, and the list view is refreshed
            // afterwards.
            if (msg.getOlsendtime().equals(activity.messages.get(i).getOlsendtime())
                    && msg.getDocid() == activity.messages.get(i).getDocid()) {
                activity.messages.get(i).setType("1");
            }
        }

        activity.messageAdapter.notifyDataSetChanged();
    }

}
