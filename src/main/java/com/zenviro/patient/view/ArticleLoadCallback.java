/*
 * Handles the article-detail response. On status 1 it reads the "success" object, builds the share
 * link, merges comments and praise records into the activity's lists, and stores the Education
 * model and the iscomment and isgood flags. It then fills the header views and counts and
 * schedules the HTML load. After that it sets the praise look, refreshes the sign-up state,
 * increments the local click count and broadcasts the counts. Any other status, and any failure,
 * shows a data-error toast.
 */
package com.zenviro.patient.view;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.EduPraise;
import com.zenviro.patient.domain.Education;
import com.zenviro.patient.domain.ExpertArticleComment;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取教育信息的回调
 */
class ArticleLoadCallback implements ResultCallback {
    final ExpertArticleActivity activity;

    ArticleLoadCallback(ExpertArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        int status = result.optInt("status");
        if (1 == status) {
            JSONObject jsonObj = result.optJSONObject("success");
            Gson gson = new Gson();
            // 链接
            activity.webpageUrl = jsonObj.optString("shareURL");
            // The server's relative shareURL is appended to a fixed site prefix; an empty shareURL
            // leaves only the prefix.
            activity.webpageUrl = new StringBuilder("http://www.app.example/")
                    .append(activity.webpageUrl).toString();
            
            String commentlist = jsonObj.optString("educomment");
            List<ExpertArticleComment> commentTmp = gson.fromJson(commentlist, new CommentListTypeToken(this).getType());
            // Entries already held are dropped from the new list, not from the activity's list, so
            // existing comments keep their positions and only unseen ones are appended; matching
            // relies on ExpertArticleComment equality.
            commentTmp.removeAll(activity.comments);
            activity.comments.addAll(commentTmp);
            activity.commentAdapter.notifyDataSetChanged();
            
            String educationStr = jsonObj.optString("edu");
            activity.education = gson.fromJson(educationStr, Education.class);
            
            String signUpStateStr = jsonObj.optString("iscomment");
            // An empty iscomment value falls back to 0; text that is not an integer makes parseInt
            // throw NumberFormatException.
            activity.signUpState = Integer.parseInt(TextUtils.isEmpty(signUpStateStr) ? "0" : signUpStateStr);
            String isGoodStr = jsonObj.optString("isgood");
            activity.praiseState = Integer.parseInt(TextUtils.isEmpty(isGoodStr) ? "0" : isGoodStr);
            
            // The edugood array is parsed and merged the same way as the comments, so repeated
            // loads do not duplicate praise records.
            List<EduPraise> praiseTmp = gson.fromJson(result.optJSONObject("success").optJSONArray("edugood").toString(), new EduPraiseListTypeToken(this).getType());
            praiseTmp.removeAll(activity.praiseList);
            activity.praiseList.addAll(praiseTmp);
            activity.headAdapter.notifyDataSetChanged();
            activity.articleTitleView.setText(activity.education.getTitle());
            activity.timeView.setText(new StringBuilder("发表于：")
                    .append(activity.education.getCreate_time()).toString());
            activity.clickCountView.setText(new StringBuilder("已浏览")
                    .append(activity.education.getClick()).append("次").toString());
            activity.praiseCount = activity.education.getGoodcount();
            activity.praiseCountView.setText(String.valueOf(activity.praiseCount));
            activity.commentCount = activity.education.getCommentcount();
            activity.commentCountView.setText("评论"+String.valueOf(activity.commentCount));
            
            // education must be set before this point, because the runnable reads its content; the
            // Handler posts to the current thread's looper 100 ms later.
            new Handler().postDelayed(new ArticleHtmlLoadRunnable(this), 100);
            
            // 初始化是否已赞
            if (activity.praiseState == 1) {
                activity.showPraised();
            }else{
                activity.showUnpraised();
            }
            
            // 初始化是否已报名
            activity.refreshSignUpState();
            // The label set from education.getClick() above is replaced below with the activity's
            // own clickCount after this increment.
            activity.clickCount+=1;
            // Runs only after praiseCount, commentCount and clickCount have all been updated in
            // this method.
            activity.broadcastCounts();
            activity.clickCountView.setText("已浏览"+activity.clickCount+"次");
        } else {
            UiUtils.showToastById(activity, R.string.get_data_error);
        }
    }

    @Override
    public void onFailure(JSONObject erroInfo) {
        Logger.error("dev", "Error");
        UiUtils.showToastById(activity, R.string.get_data_error);
    }
}
