/*
 * Handles the server reply to posting a comment. On success the saved comment is handed back to
 * the calling screen and this screen closes; otherwise a failure toast is shown.
 */
package com.zenviro.patient.view;

import android.content.Intent;

import com.zenviro.patient.domain.ExpertArticleComment;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class CommentPublishCallback implements ResultCallback {

    /**
     * 所属Activity对象
     */
    final ExpertArticleCommentActivity activity;

    CommentPublishCallback(final ExpertArticleCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        if (1 == result.optInt("status")) {
            UiUtils.showToast(activity, "评论发表成功！");

            String successJson = result.optString("success");
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The "success" value is the saved comment as JSON, parsed into the same type the
            // caller receives.
            ExpertArticleComment resultComment = gson.fromJson(successJson, ExpertArticleComment.class);

            Intent intent = new Intent();
            intent.putExtra("result", resultComment);
            // Result code 200 is not one of the standard Activity result codes; the caller reads
            // the comment from the "result" extra.
            activity.setResult(200, intent);
            // 发表评论成功，页面返回
            activity.finish();
        } else {
            // 评论失败
            UiUtils.showToast(activity, "评论发表失败，请稍候再试！");
        }
    }

    @Override
    public void onFailure(final JSONObject result) {
        // 评论失败
        UiUtils.showToast(activity, "评论发表失败，请稍候再试！");
    }
}
