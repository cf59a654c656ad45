/*
 * Handles the reply to deleting a comment on the video screen. On status 1 the comment at the
 * captured position is removed, the comment count decreases and the new counts are broadcast.
 */
package com.zenviro.patient.view;

import org.json.JSONObject;

import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;

class DeleteCommentCallback implements ResultCallback {

    final FFmpegPreviewActivity activity;

    private final int position;

    DeleteCommentCallback(final FFmpegPreviewActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        if (1 == result.optInt("status")) {
            activity.comments.remove(position);
            activity.commentAdapter.notifyDataSetChanged();

            activity.commentCount--;
            // E.g. a count of 5 becomes 4 and the label shows 评论4.
            activity.commentCountText.setText("评论" + String.valueOf(activity.commentCount));
            activity.broadcastCounts();
        }
        // The raw reply is logged whether or not the delete succeeded.
        Logger.error("dev", result.toString());
    }

    @Override
    public void onFailure(final JSONObject result) {
        Logger.error("dev", "Error!");
    }
}
