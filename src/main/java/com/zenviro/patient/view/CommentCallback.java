/*
 * Handles the reply to posting a comment from CommentActivity. Only status 1 with a non-empty
 * "success" counts as success. In that case the trimmed text from infoEdit is returned as
 * "context" under the activity's own resultCode and the screen closes; otherwise a reply-error
 * toast shows.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.text.TextUtils;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class CommentCallback implements ResultCallback {

    final CommentActivity activity;

    CommentCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (1 == result.optInt("status") && !TextUtils.isEmpty(result.optString("success"))){
            // The text is captured before the field is cleared below, so clearing does not empty
            // the returned value.
            String context = activity.infoEdit.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("context", context);
            activity.infoEdit.setText("");
            activity.setResult(activity.resultCode, intent);
            activity.finish();
        } else {
            UiUtils.showToastById(activity, R.string.reply_error);
        }
    }

    @Override
    public void onFailure(JSONObject errObj) {
        UiUtils.showToastById(activity, R.string.reply_error);
    }
}
