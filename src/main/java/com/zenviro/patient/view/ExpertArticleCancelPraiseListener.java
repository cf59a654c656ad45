/*
 * Handles the reply to cancelling a praise on the expert article screen. It removes that praise
 * from the head list, switches the button to its unpraised look, lowers the count and broadcasts
 * the new counts.
 */
package com.zenviro.patient.view;

import org.json.JSONObject;

import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;

class ExpertArticleCancelPraiseListener implements ResultCallback {
    
    final ExpertArticleActivity activity;

    ExpertArticleCancelPraiseListener(ExpertArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        // 取消点赞成功
        if (1 == result.optInt("status")) {
            int praiseid = result.optInt("success");
            // The server returns the cancelled praise id in "success". A result of -1 means the
            // praise is not in praiseList, which is then left unchanged while praiseCount still
            // drops by one.
            int index = activity.findPraiseIndex(praiseid);
            if (index != -1) {
                activity.praiseList.remove(index);
            }
            activity.headAdapter.notifyDataSetChanged();

            activity.showUnpraised();

            // 更新点赞数量
            activity.praiseCount--;
            activity.praiseCountView.setText(String.valueOf(activity.praiseCount));

            activity.broadcastCounts();
        }
    }

    @Override
    public void onFailure(final JSONObject result) {
        // 取消点赞失败
        Logger.error("ExpertArticleActivity", "Method-postForCancelPraise-onLoadFailure");
    }
}
