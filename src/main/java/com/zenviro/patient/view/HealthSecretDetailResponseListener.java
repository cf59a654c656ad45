/*
 * Fills in the health-secret detail screen when its content request succeeds. The title and time
 * come from fields already on the owner. Only the body comes from the reply: it is decoded and
 * indented per line. Missing keys, a status other than 1, and request failures each produce their
 * own toast.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载健康私房详情回调接口回调
 */
class HealthSecretDetailResponseListener implements ResultCallback {
    final HealthSecretDetailActivity owner;

    HealthSecretDetailResponseListener(HealthSecretDetailActivity healthSecretDetailActivity) {
        this.owner = healthSecretDetailActivity;
    }

    @Override
    public void onSuccess(JSONObject jObject) {
        try {
            // getInt and getString throw JSONException when a key is missing, which sends the flow
            // to the json_error toast instead of a crash.
            int status = jObject.getInt("status");
            if (1 == status) {
                String content = jObject.getString("success");
                content = TextUtil.decode(content);
                // The title and time are set here, at the same moment as the body, so they appear
                // only after a status-1 reply.
                owner.questionTitleView.setText(owner.title);
                owner.timeView.setText(owner.time);
                owner.contentView.setText("　　" + content.replace("\n", "\n　　"));
            } else {
                UiUtils.showToastById(owner, R.string.get_data_error);
            }
        } catch (JSONException e) {
            // This is reached for malformed replies; a status other than 1 instead gets the
            // get_data_error toast above.
            UiUtils.showToastById(owner, R.string.json_error);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject jObject) {
        UiUtils.showToastById(owner, R.string.get_data_error);
    }
}
