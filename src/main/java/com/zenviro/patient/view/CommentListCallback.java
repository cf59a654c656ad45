/*
 * Receives one page of comments for the video screen, merges it into the activity's comment list,
 * advances nextPage and ends the pull-to-refresh.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.ExpertArticleComment;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CommentListCallback implements ResultCallback {

    final FFmpegPreviewActivity activity;

    /**
     * Page number this request asked for; only pages after the first report an empty result to the
     * user.
     */
    private final int page;

    CommentListCallback(final FFmpegPreviewActivity activity, final int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(final JSONObject jsonObject) {
        if (1 == jsonObject.optInt("status")) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String datas = jsonObject.optString("success");
            // Gson may return null here; it is replaced by an empty list so the loop below needs
            // no null check.
            List<ExpertArticleComment> result = gson.fromJson(datas, new CommentListLoadToken(this).getType());
            if (result == null) {
                result = new ArrayList<ExpertArticleComment>();
            }

            if (page > 1 && (result == null || result.size() <= 0)) {
                UiUtils.showToastById(activity, R.string.no_data_now);
            }
            // Comments already shown that equal an incoming one are removed first, then the whole
            // page is appended, so a repeated comment appears once, at its new place. E.g. list
            // [B,A] and page [B,C]: B is removed giving [A], then the append gives [A,B,C].
            List<ExpertArticleComment> temp = new ArrayList<ExpertArticleComment>();
            for (ExpertArticleComment re : result) {
                if (activity.comments.contains(re)) {
                    temp.add(re);
                }
            }
            activity.comments.removeAll(temp);
            activity.comments.addAll(result);

            activity.commentAdapter.notifyDataSetChanged();
            // Incremented even when the page was empty, so the next pull asks for the following
            // page.
            activity.nextPage++;
            activity.refreshScrollView.onRefreshComplete();
        }
    }

    /**
     * On failure nextPage is left as is, so the next pull asks for the same page again; the
     * refresh indicator is still closed.
     */
    @Override
    public void onFailure(JSONObject jsonObject) {
        // 获取数据失败
        activity.refreshScrollView.onRefreshComplete();
        Logger.error("dev", "Error!");
    }

}
