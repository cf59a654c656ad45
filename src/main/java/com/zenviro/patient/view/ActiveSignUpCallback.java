/*
 * Handles the server reply to a sign-up request made from ActiveSignUpActivity. A reply whose
 * status is 1 carries the created record as JSON text under "success". That text is parsed with
 * Gson into an ExpertArticleComment and handed back to the caller under result code 222, and then
 * the activity closes. Any other reply shows a toast, and the "already signed up" message is
 * chosen only for one exact error text.
 */
package com.zenviro.patient.view;

import android.content.Intent;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.ExpertArticleComment;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class ActiveSignUpCallback implements ResultCallback {

    final ActiveSignUpActivity activity;

    ActiveSignUpCallback(ActiveSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (1 == response.optInt("status")) {
            ExpertArticleComment comment = new com.google.gson.Gson().fromJson(
                    response.optString("success"), ExpertArticleComment.class);
            Intent intent = new Intent();
            intent.putExtra("result", comment);
            activity.setResult(222, intent);
            activity.finish();
        } else {
            // The match is exact and case-sensitive, so any other wording falls back to the
            // generic sign-up error.
            if ("is Exist this user".equals(response.optString("error"))) {
                UiUtils.showToastById(activity, R.string.signup_already);
            } else {
                UiUtils.showToastById(activity, R.string.signup_error);
            }
        }
    }

    @Override
    public void onFailure(JSONObject response) {
        UiUtils.showToastById(activity, R.string.signup_error);
    }
}
