/*
 * Applies one article-detail reply to FFmpegPreviewActivity in a fixed order. First the
 * Gson-parsed comment and praise lists are merged into the activity's lists. Then the Education
 * record drives the text views, counters, video source and cover size. Last, the click count is
 * raised and broadcast. Every step reads through the "success" object, so the reply must hold it
 * with the expected keys.
 */
package com.zenviro.patient.view;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenviro.patient.domain.EduPraise;
import com.zenviro.patient.domain.Education;
import com.zenviro.patient.domain.ExpertArticleComment;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONObject;

/**
 * Fills the video article screen from one reply: share link, comments, praises, counts, video
 * address and cover image. Only status 1 is handled.
 */
class VideoArticleLoadCallback implements ResultCallback {

    final FFmpegPreviewActivity activity;

    VideoArticleLoadCallback(final FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        // 加载成功
        if (1 == result.optInt("status")) {
            // targetObject must be present, because every read below goes through it.
            JSONObject targetObject = result.optJSONObject("success");

            com.google.gson.Gson gson = new com.google.gson.Gson();

            // The server gives shareURL as a path; the fixed site prefix is prepended.
            activity.shareUrl = targetObject.optString("shareURL");
            // optString gives "" for a missing shareURL, which leaves only the site prefix.
            activity.shareUrl = "http://www.health-portal.example/" + activity.shareUrl;

            // 加载评论数据
            String comments = targetObject.optString("educomment");
            // ArticleCommentListToken supplies the List<ExpertArticleComment> type that Gson needs
            // to build typed elements.
            java.util.List<ExpertArticleComment> newComments = gson.fromJson(comments,
                    new ArticleCommentListToken(this).getType());
            // Entries already in comments are dropped from the new list before appending, so a
            // repeated load adds no duplicates. This relies on ExpertArticleComment equality;
            // praises below follow the same rule.
            newComments.removeAll(activity.comments);
            activity.comments.addAll(newComments);
            activity.commentAdapter.notifyDataSetChanged();

            // 其它数据
            activity.education = gson.fromJson(targetObject.optString("edu"), Education.class);

            String isComment = targetObject.optString("iscomment");
            // An empty "iscomment" becomes 0. A non-numeric value throws NumberFormatException.
            activity.signUpState = Integer.parseInt(TextUtils.isEmpty(isComment) ? "0"
                    : targetObject.optString("iscomment"));
            String isGood = targetObject.optString("isgood");

            // "isgood" goes into praiseState. A value of 1 shows the praised button further down;
            // anything else shows the not-praised one.
            activity.praiseState = Integer.parseInt(TextUtils.isEmpty(isGood) ? "0"
                    : targetObject.optString("isgood"));
            // The praise array is turned back into text so it can be parsed like the comment list.
            String edugood = result.optJSONObject("success").optJSONArray("edugood").toString();

            // Praises are parsed and merged into praiseList the same way as comments, and
            // headAdapter redraws that row.
            java.util.List<EduPraise> newPraises = gson.fromJson(edugood, new PraiseListToken(this)
                    .getType());
            newPraises.removeAll(activity.praiseList);
            activity.praiseList.addAll(newPraises);
            activity.headAdapter.notifyDataSetChanged();

            // create_time is shown exactly as the server sent it, with no formatting.
            activity.timeText.setText(activity.education.getCreate_time());
            activity.authorText.setText("作者：" + activity.education.getAuthor());

            final String content = activity.education.getContent();
            if (activity.education != null && content != null) {
                activity.contentText.setVisibility(View.VISIBLE);
                activity.contentText.setText(content);
            }

            activity.clickCountText.setText("（已浏览" + activity.education.getClick() + "次）");

            // praiseCount and commentCount are reset from the server totals on each load,
            // replacing any counts changed locally before.
            activity.praiseCount = activity.education.getGoodcount();
            activity.praiseCountText.setText(String.valueOf(activity.praiseCount));

            activity.commentCount = activity.education.getCommentcount();
            activity.commentCountText.setText("评论" + String.valueOf(activity.commentCount));

            // The video address is read from the title field.
            String videoUri = activity.education.getTitle();
            // videoUri keeps the parsed address alongside the source given to videoView.
            activity.videoUri = Uri.parse(videoUri);
            activity.videoView.setVideoURI(activity.videoUri);

            if (activity.praiseState == 1) {
                activity.showPraised();
            } else {
                activity.showNotPraised();
            }

            // 填充图片数据
            ViewGroup.LayoutParams param = activity.playBackground.getLayoutParams();

            // img_scale is height over width. Example: scale 0.75 with videoSize 800 gives an 800
            // x 600 cover. Without a scale the layout size is kept.
            if (!TextUtils.isEmpty(activity.education.getImg_scale())) {
                // Float.parseFloat throws NumberFormatException on a non-numeric scale. The int
                // cast truncates, so 0.333 with videoSize 800 gives a height of 266.
                int height = (int) (Float.parseFloat(activity.education.getImg_scale()) * activity.videoSize);

                param.width = activity.videoSize;
                param.height = height;
                activity.playBackground.setLayoutParams(param);
            }

            // The cover image path gets the same site prefix as the share link.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                    .displayImage("http://www.health-portal.example/" + activity.education.getImg(),
                    activity.playBackground, activity.displayOptions);

            // clickCount is raised for this view and broadcast. The views text is then redrawn
            // from it, replacing the value shown from getClick.
            activity.clickCount++;

            activity.broadcastCounts();
            // clickCount is never set from getClick here, so the shown number continues from the
            // activity's own counter rather than from the server total.
            activity.clickCountText.setText("（已浏览" + activity.clickCount + "次）");
        }
    }

    @Override
    public void onFailure(final JSONObject result) {
        // A failure is only logged, and the screen keeps whatever an earlier load filled in.
        Logger.error("dev", "Error");
    }
}
