/*
 * Handles the server reply for the appointment-record list. On status 1 it parses each element of
 * the "success" array into an AppointRecord with Gson, appends it to the activity's records list
 * and refreshes the adapter. Otherwise it writes a no-data or error message into the empty view.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.AppointRecord;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the activity so the callback can write straight into its records, adapter and emptyView
 * fields.
 */
class AppointRecordCallback implements ResultCallback {
	final AppointRecordActivity activity;
	AppointRecordCallback(AppointRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject jsonObject) {
		int statusCode = jsonObject.optInt("status");
		if (1 == statusCode) {
			com.google.gson.Gson gson = new com.google.gson.Gson();
			JSONArray array = jsonObject.optJSONArray("success");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// Each element is turned back into a string and parsed on its own, and nothing
					// clears records first, so records from earlier calls stay in the list.
					AppointRecord record = gson.fromJson((array.opt(i)).toString(), AppointRecord.class);
					activity.records.add(record);
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.emptyView.setText(R.string.no_data_now);
			}
		} else {
			activity.emptyView.setText(R.string.get_data_error);
		}
	}

	@Override
	public void onFailure(JSONObject jsonObject) {
		// A transport failure only shows a toast and leaves the empty view's text unchanged.
		UiUtils.showToastById(activity, R.string.get_data_error);
	}
}
