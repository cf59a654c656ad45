/*
 * Handles the server reply to an appointment cancellation for AppointDetailActivity. A confirmed
 * reply closes the screen and hands the cancelled item's list position back to the caller; any
 * other reply, or a failed request, shows the cancel-error toast.
 */
package com.zenviro.patient.view;

import android.content.Intent;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class CancelAppointCallback implements ResultCallback {

    final AppointDetailActivity activity;

    CancelAppointCallback(AppointDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {

        // Both checks must pass. optInt returns 0 for a missing key, so a reply without status
        // falls to the error toast.
        if (1 == result.optInt("status")
                && "ok".equals(result.optString("success"))) {
            Intent i = new Intent();
            i.putExtra("position", activity.position);
            // 200 is this app's own result code, not RESULT_OK, so the caller must test for 200
            // before reading the position extra.
            activity.setResult(200, i);
            activity.finish();
        } else {
            UiUtils.showToastById(activity, R.string.cancel_appoint_error);

        }

    }

    @Override
    public void onFailure(JSONObject result) {
        // 取消挂号失败

        UiUtils.showToastById(activity, R.string.cancel_appoint_error);

    }

}
