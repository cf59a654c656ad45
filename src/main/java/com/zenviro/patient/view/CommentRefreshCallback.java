/*
 * Handles a pull-to-refresh comment page. On status 1 it parses the "success" array, replaces
 * comments already held with the fresh copies, appends new ones, redraws the list and advances
 * nextPage. The refresh indicator is stopped on every path, including failure.
 */
package com.zenviro.patient.view;

import com.google.gson.Gson;
import com.zenviro.patient.domain.ExpertArticleComment;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取最新评论回调
 */
class CommentRefreshCallback implements ResultCallback {
    final ExpertArticleActivity activity;

    CommentRefreshCallback(ExpertArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        int status = result.optInt("status");
        if (1 == status) {
            Gson gson = new Gson();
            String commentlist = result.optString("success");
            List<ExpertArticleComment> commentTmp = gson.fromJson(commentlist, new CommentListRefreshTypeToken(this).getType());
            // Gson returns null for an empty string, and optString gives an empty string when
            // "success" is missing; an empty list keeps the steps below from failing.
            if (commentTmp == null) {
                commentTmp = new ArrayList<ExpertArticleComment>();
            }
            // Matches are moved to the end as fresh copies: with [A, B] held and [B', C] received,
            // where B' equals B, the list becomes [A, B', C].
            List<ExpertArticleComment> tmpList = new ArrayList<ExpertArticleComment>();
            for (ExpertArticleComment comment : commentTmp) {
                if (activity.comments.contains(comment)) {
                    tmpList.add(comment);
                }
            }
            activity.comments.removeAll(tmpList);
            activity.comments.addAll(commentTmp);
            activity.commentAdapter.notifyDataSetChanged();
            // nextPage advances only on status 1.
            activity.nextPage++;
        }
        // Called outside the status check, so a non-1 status still ends the refresh animation.
        activity.scrollView.onRefreshComplete();
    }

    @Override
    public void onFailure(JSONObject erroInfo) {
        activity.scrollView.onRefreshComplete();
        Logger.error("dev", "Error!");
    }
}
