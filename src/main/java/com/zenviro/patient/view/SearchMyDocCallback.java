/*
 * Runs the same flow as the doctor search, for SearchMyDocActivity. A non-empty success array
 * becomes a new DocInfo list through Gson and a new DoctorListAdapter, with the activity handling
 * clicks. An empty array sets the no-doctor text and clears, a non-1 status only clears, and a
 * failed request shows nothing.
 */
package com.zenviro.patient.view;

import android.view.View;

import com.google.gson.Gson;
import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.view.adapter.DoctorListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchMyDocCallback implements ResultCallback {

	final SearchMyDocActivity activity;

	SearchMyDocCallback(SearchMyDocActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject result) {
		if (1 == result.optInt("status")) {
			JSONArray jsonArray = result.optJSONArray("success");
			if (jsonArray != null && jsonArray.length() > 0) {
				// 获取医生信息完成
				activity.tvSelectDoctor.setVisibility(View.VISIBLE);
				Gson gson = new Gson();

				// A new list object replaces activity.docs, so a new adapter is built around it on
				// the next line.
				activity.docs = gson.fromJson(jsonArray.toString(),
						new MyDocListTypeToken(this).getType());

				activity.adapter = new DoctorListAdapter(activity,
						activity.docs);
				activity.lvSearchResult.setAdapter(activity.adapter);
				activity.lvSearchResult.setOnItemClickListener(activity);
			} else {
				activity.tvEmpty.setText(R.string.no_docor);
				activity.clearResults();
			}
		} else {

			activity.clearResults();
		}

	}

	@Override
	public void onFailure(JSONObject result) {

	}

}
