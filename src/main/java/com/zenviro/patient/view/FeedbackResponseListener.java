/*
 * Turns the feedback submit reply into either the submitted dialog or an error toast. A request
 * that fails outright also closes the screen.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class FeedbackResponseListener implements ResultCallback {
    final FeedbackActivity owner;

    FeedbackResponseListener(FeedbackActivity feedbackActivity) {
        this.owner = feedbackActivity;
    }

    @Override
    public void onSuccess(JSONObject jObject) {
        int status = jObject.optInt("status");
        // Both checks must pass: status 1 and a "success" value equal to "ok". Calling equals on
        // the literal means a missing "success" just counts as a failure.
        if (1 == status && "ok".equals(jObject.optString("success"))) {
            owner.showSubmittedDialog();
        } else {
            UiUtils.showToastById(owner, R.string.feed_error);
        }
    }

    @Override
    public void onFailure(JSONObject jObject) {
        // A toast, and then the activity finishes, so the user leaves the form without a retry.
        UiUtils.showToastById(owner, R.string.get_data_error);
        owner.finish();
    }
}
