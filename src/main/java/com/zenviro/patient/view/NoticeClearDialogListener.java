/*
 * On confirm, resets the chat notice state. New chat messages are fetched, the stored preview
 * text, time and read flag are blanked through helper, and the in-memory time notices are emptied.
 * clearNotices runs last.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

class NoticeClearDialogListener implements DialogInterface.OnClickListener {

    final NoticeActivity activity;

    NoticeClearDialogListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.fetchNewChatMessages();
        activity.helper.put("chat_content", "");
        activity.helper.put("chat_time", "");
        activity.helper.put("chat_read", false);
        activity.chatTimeNotices.clear();
        activity.clearNotices(); // 清除通知
    }
}
