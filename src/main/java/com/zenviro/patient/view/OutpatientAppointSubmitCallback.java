/*
 * Handles the reply to an outpatient booking submit. On status 1 it parses success.medical into
 * AppointmentSuccess with Gson. It then adds the activity's workTime and the shown visit place,
 * opens AppointSuccessActivity with the result and closes the booking screen. Any other status
 * shows the server's decoded error text.
 */
package com.zenviro.patient.view;

import android.content.Intent;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.AppointmentSuccess;
import com.zenviro.patient.util.LoginResultListener;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class OutpatientAppointSubmitCallback implements LoginResultListener {
	final OutpatientReserveActivity activity;

	OutpatientAppointSubmitCallback(OutpatientReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextResult(String response) {
		// A plain-text reply is reported as a data error, and the screen stays open.
		UiUtils.showToastById(activity, R.string.get_data_error);
	}

	@Override
	public void onJsonResult(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {
			JSONObject data = response.optJSONObject("success");
			JSONObject medical = data.optJSONObject("medical");

			AppointmentSuccess appointmentSuccess = new com.google.gson.Gson()
					.fromJson(medical.toString(), AppointmentSuccess.class);
			// Time and hospital come from the booking screen, not the reply, so they overwrite any
			// parsed values.
			appointmentSuccess.setTime(activity.workTime);
			appointmentSuccess
					.setHospital(activity.visitPlaceView.getText().toString());
			Intent intent = new Intent(activity, AppointSuccessActivity.class);
			intent.putExtra("appointmentSuccess", appointmentSuccess);
			activity.startActivity(intent);
			// Finishing removes the booking screen, so going back from the success screen does not
			// return to it.
			activity.finish();
		} else {
			// The decoded error text from the reply is shown as a long toast, and the screen stays
			// open for another try.
			UiUtils.showLongToast(activity, ""
					+ TextUtil.decode(response.optString("error")));
		}
	}
}
