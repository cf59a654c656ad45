/*
 * Shows the disease-course search results in SearchDiseaseCourseActivity. Every reply first
 * reveals the empty and content views and hides the finish layout. With status 1, a non-empty
 * success array is turned into DiseaseCourse objects by Gson and given a fresh adapter, while an
 * empty array clears the existing list and rebinds it.
 */
package com.zenviro.patient.view;

import android.view.View;

import com.google.gson.Gson;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.view.adapter.DiseaseCourseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

class DiseaseCourseCallback implements ResultCallback {

	final SearchDiseaseCourseActivity activity;

	DiseaseCourseCallback(SearchDiseaseCourseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject result) {
		// These visibility changes run before the status check, so they apply even when status is
		// not 1.
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.contextLayout.setVisibility(View.VISIBLE);
		activity.finishLayout.setVisibility(View.GONE);
		if (1 == result.optInt("status")) {
			JSONArray jsonArray = result.optJSONArray("success");
			if (jsonArray.length() > 0) {
				Gson gson = new Gson();

				activity.courseList = gson.fromJson(jsonArray.toString(),
						new DiseaseCourseTypeToken(this).getType());

				activity.adapter = new DiseaseCourseAdapter(activity,
						activity.courseList);
				activity.resultList.setAdapter(activity.adapter);
				activity.resultList
						.setOnItemClickListener(activity);
			} else {
				// Clears the activity's current list instead of replacing it, so
				// activity.courseList must already be non-null here.
				activity.courseList.clear();
				activity.adapter = new DiseaseCourseAdapter(activity,
						activity.courseList);
				activity.resultList.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure(JSONObject result) {

	}
}
