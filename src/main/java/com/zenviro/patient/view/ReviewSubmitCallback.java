/*
 * Handles the reply to a patient review submit. Status 1 with a non-empty success object sets
 * result code 1993 and closes the screen. Status 1 with an empty or missing object keeps it open.
 * Other statuses only log, and a failed request shows a toast and closes.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class ReviewSubmitCallback implements ResultCallback {
	final ReviewFromPatientActivity activity;

	ReviewSubmitCallback(ReviewFromPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {
			JSONObject data = response.optJSONObject("success");
			// The null check covers a success field that is absent or not an object, since
			// optJSONObject returns null then.
			if(data != null && data.length() != 0){
                activity.setResult(1993);
                activity.finish();
            }
		} else {
			Logger.error("ReviewFromPatientActivity", "服务器出现异常");
		}
	}

	@Override
	public void onFailure(JSONObject response) {
		UiUtils.showToastById(activity, R.string.submit_faild);
		activity.finish();
	}
}
