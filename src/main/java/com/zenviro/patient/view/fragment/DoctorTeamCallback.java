/*
 * Loads the doctor team list into DoctorTeamFragment. On status 1, a non-empty success array is
 * parsed into the fragment's doctors and shown through a new DoctorTeamAdapter, while an empty one
 * sets the no-data text.
 */
package com.zenviro.patient.view.fragment;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.view.adapter.DoctorTeamAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

class DoctorTeamCallback implements ResultCallback {
	final DoctorTeamFragment fragment;

	DoctorTeamCallback(DoctorTeamFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject body) {
		int status = body.optInt("status");
		if (1 == status) {// 返回数据成功
			JSONArray arrayMores = body.optJSONArray("success");
			if (arrayMores != null && arrayMores.length() > 0) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				fragment.doctors = gson.fromJson(arrayMores.toString(),
						new DoctorTeamTypeToken(this).getType());
				DoctorTeamAdapter adapter = new DoctorTeamAdapter(fragment.context, fragment.doctors);
				fragment.listView.setAdapter(adapter);
			} else {
				fragment.emptyView.setText(R.string.no_data_now);
			}
			// Set for any status-1 reply, even an empty one, so the team is not requested again.
			// Error replies leave it false, so the next time the fragment becomes visible it
			// retries.
			fragment.loaded = true;
		} else {
			fragment.emptyView.setText(R.string.get_data_error);
		}
	}

	@Override
	public void onFailure(JSONObject body) {
		fragment.emptyView.setText(R.string.get_data_error);
	}
}
