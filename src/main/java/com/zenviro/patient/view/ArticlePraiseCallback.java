/*
 * Handles the response to posting a praise. On status 1 it puts the returned praise record first
 * in the list, shows the praised state, increments praiseCount and broadcasts the counts. On any
 * other status it still shows the praised state and toasts only for the "already exists" error
 * text; a failure only logs.
 */
package com.zenviro.patient.view;

import com.google.gson.Gson;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.EduPraise;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class ArticlePraiseCallback implements ResultCallback {
    final ExpertArticleActivity activity;

    ArticlePraiseCallback(ExpertArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        int status = result.optInt("status");
        if (1 == status) {
            JSONObject jsonObj = result.optJSONObject("success");
            if (null != jsonObj) {
                Gson gson = new Gson();
                EduPraise praise = gson.fromJson(jsonObj.toString(), EduPraise.class);
                // Index 0 places the newest praise at the front of the header list.
                activity.praiseList.add(0, praise);
            }
            activity.headAdapter.notifyDataSetChanged();
            activity.showPraised();
            // The count goes up even when "success" is missing, because this step sits outside the
            // null check.
            activity.praiseCount+=1;
            activity.praiseCountView.setText(String.valueOf(activity.praiseCount));
            activity.broadcastCounts();
        } else {
            // The praised look is shown whatever the error was; the toast appears only for that
            // exact error string.
            activity.showPraised();
            if ("is Exist this user".equals(result.optString("error"))) {
                UiUtils.showToastById(activity, R.string.praised_alread_2);
            }
        }
    }

    @Override
    public void onFailure(JSONObject erroInfo) {
        Logger.error("ExpertArticleActivity", "Method-postForPraise-onLoadFailure");
    }
    
}
