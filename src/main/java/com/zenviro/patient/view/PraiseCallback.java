/*
 * Handles the reply to praising on the video screen. The new praise goes to the front of the head
 * list, the button shows praised, the count rises and the new counts are broadcast.
 */
package com.zenviro.patient.view;

import org.json.JSONObject;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.EduPraise;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

class PraiseCallback implements ResultCallback {

    final FFmpegPreviewActivity activity;

    PraiseCallback(final FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        if (1 == result.optInt("status")) {
            // 点赞成功
            JSONObject object = result.optJSONObject("success");
            if (object != null) {
                // A missing or non-object "success" skips the list insert, but the count below
                // still rises.
                EduPraise praise = new com.google.gson.Gson().fromJson(object.toString(), EduPraise.class);
                activity.praiseList.add(0, praise);
            }
            activity.headAdapter.notifyDataSetChanged();

            // 更新点赞按钮
            activity.showPraised();

            // 更新点赞数量
            activity.praiseCount++;
            activity.praiseCountText.setText(String.valueOf(activity.praiseCount));

            activity.broadcastCounts();
        } else {
            // A rejected praise still shows the praised look. The toast appears only for the "is
            // Exist this user" error; other errors stay silent.
            activity.showPraised();
            if ("is Exist this user".equals(result.optString("error"))) {
                UiUtils.showToastById(activity, R.string.praised_alread_2);
            }
        }
    }

    @Override
    public void onFailure(final JSONObject result) {
        Logger.error("ExpertArticleActivity", "Method-postForPraise-onLoadFailure");
    }
}
