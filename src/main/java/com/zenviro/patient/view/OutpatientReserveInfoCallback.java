/*
 * Fills the booking screen from the schedule info reply. On status 1 it reads the success object
 * and decodes its text fields with TextUtil.decode. It logs those fields and shows the visit date
 * and hospital. Any other status shows the decoded error and closes the screen.
 */
package com.zenviro.patient.view;

import android.view.View;

import com.zenviro.patient.util.LoginResultListener;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.R;

import org.json.JSONObject;

class OutpatientReserveInfoCallback implements LoginResultListener {

	final OutpatientReserveActivity activity;

	OutpatientReserveInfoCallback(OutpatientReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextResult(String response) {
		UiUtils.showToastById(activity, R.string.get_data_error);
	}

	@Override
	public void onJsonResult(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {

			JSONObject data = response.optJSONObject("success");
			// fee and scheduledata are used as sent, while the names are decoded; fee, docname,
			// outpatientType and week are only logged, not shown.
			String fee = data.optString("fee");
			String scheduledata = data.optString("scheduledata");
			String docname = TextUtil.decode(data.optString("docname"));
			String hospital = TextUtil.decode(data.optString("hospital"));
			String outpatientType = TextUtil.decode(data.optString("outpatientType"));
			String week = TextUtil.decode(data.optString("week"));
			Logger.info("OutpatientReserveActivity","fee" + fee + ",docname" + docname + ",outpatientType" + outpatientType + ",week" + week);
			// Both views are made visible here, so they appear once a status-1 reply arrives.
			activity.visitDateView.setVisibility(View.VISIBLE);
			activity.visitPlaceView.setVisibility(View.VISIBLE);
			// The date label joins scheduledata and the activity's workTime with one space.
			activity.visitDateView.setText(scheduledata + " "
					+ activity.workTime);
			activity.visitPlaceView.setText(hospital);
		} else {
			UiUtils.showToast(activity,"" + TextUtil.decode(response.optString("error")));
			// The screen is closed on a non-1 status because no schedule could be shown.
			activity.finish();
		}
	}
}
