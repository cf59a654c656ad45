/*
 * Handles the delete response for the comment whose list position was fixed when the callback was
 * made. On status 1 it removes that entry, redraws the list and shows the sign-up button for
 * article type 2. It then decrements commentCount and broadcasts the counts. The raw response is
 * logged after every successful call.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONObject;

/**
 * 删除评论的回调
 */
class CommentDeleteCallback implements ResultCallback {
    final ExpertArticleActivity activity;
    /**
     * Removal is by index, so this position must still point at the same comment when the response
     * arrives.
     */
    private final int position;

    CommentDeleteCallback(ExpertArticleActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject result) {
        int status = result.optInt("status");
        if (1 == status) {
            activity.comments.remove(position);
            activity.commentAdapter.notifyDataSetChanged();
            if (activity.articleType == 2) {
                activity.showSignUpButton();
            }
            activity.commentCount-=1;
            activity.commentCountView.setText("评论"+String.valueOf(activity.commentCount));
            activity.broadcastCounts();
        }
        Logger.error("dev", result.toString());
    }

    @Override
    public void onFailure(JSONObject erroInfo) {
        Logger.error("dev", "Error!");
    }
}
