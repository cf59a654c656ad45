/*
 * Turns the appointment query reply into a list of Outcall objects and shows them by setting a new
 * OutcallAdapter on the activity's list view. An empty array, or any status other than 1, puts a
 * message into the empty view instead.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.Outcall;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.view.adapter.OutcallAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class AppointmentCallback implements ResultCallback {
	final AppointmentActivity activity;
	AppointmentCallback(AppointmentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject jsonObject) {
		int statusCode = jsonObject.optInt("status");
		if (1 == statusCode) {
			JSONArray array = jsonObject.optJSONArray("success");
			if (array != null && array.length() > 0) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				// The whole array is parsed in one call, and the TypeToken subclass supplies the
				// List<Outcall> element type that erasure would otherwise drop.
				List<Outcall> outcallList = gson.fromJson(array.toString(),
						new AppointmentTypeToken(this).getType());
				// Each reply installs a fresh adapter, so the list shows only this reply's items.
				activity.listView.setAdapter(new OutcallAdapter(activity, outcallList));
			} else {
				activity.emptyView.setText(R.string.no_data_now);
			}

		} else {
			activity.emptyView.setText(R.string.get_data_error);
		}
	}

	@Override
	public void onFailure(JSONObject jsonObject) {
		activity.emptyView.setText(R.string.get_data_error);
	}
}
