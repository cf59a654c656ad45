/*
 * Handles the reply to cancelling a comment sign-up in ExpertArticleActivity. On status 1 it
 * brings back the sign-up button, lowers the comment count by one and shares the new count.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONObject;

/**
 * 状态为1时刷新评论数
 */
class SignUpCancelCallback implements ResultCallback {
    final ExpertArticleActivity activity;

    SignUpCancelCallback(ExpertArticleActivity activity) {
        this.activity = activity;
    }

    /**
     * Only status 1 changes state. Other statuses and failures leave commentCount and the count
     * view as they were.
     */
    @Override
    public void onSuccess(JSONObject result) {
        int status = result.optInt("status");
        if (1 == status) {
            activity.showSignUpButton();
            // The count is lowered locally by one rather than read from the reply.
            activity.commentCount-=1;
            // The view shows 评论 followed by the count; broadcastCounts passes the new value on.
            activity.commentCountView.setText("评论"+String.valueOf(activity.commentCount));
            activity.broadcastCounts();
        }
    }

    @Override
    public void onFailure(JSONObject erroInfo) {
        // Nothing is shown to the user on failure; the error is only logged under the dev tag.
        Logger.error("dev", "Error!");
    }
}
