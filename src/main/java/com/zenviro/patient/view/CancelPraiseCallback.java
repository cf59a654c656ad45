package com.zenviro.patient.view;

import org.json.JSONObject;

import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;

/**
 * Handles the reply to cancelling a praise on the video screen. The praise id is looked up with
 * findPraiseIndex; a miss (-1) leaves praiseList unchanged while praiseCount still decreases.
 */
class CancelPraiseCallback implements ResultCallback {

    final FFmpegPreviewActivity activity;

    CancelPraiseCallback(final FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        if (1 == result.optInt("status")) {
            // 取消点赞成功
            int praiseid = result.optInt("success");

            int index = activity.findPraiseIndex(praiseid);
            if (index != -1) {
                activity.praiseList.remove(index);
            }
            activity.headAdapter.notifyDataSetChanged();

            activity.showNotPraised();
            activity.praiseCount--;
            activity.praiseCountText.setText(String.valueOf(activity.praiseCount));

            activity.broadcastCounts();
        }
    }

    @Override
    public void onFailure(final JSONObject result) {
        Logger.error("ExpertArticleActivity", "Method--onLoadFailure");
    }
}
