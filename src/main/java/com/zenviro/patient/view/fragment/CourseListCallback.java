/*
 * Handles the server reply for a page of disease courses. A status of 1 with a non-empty success
 * array is parsed with Gson and merged into the fragment's course list, at the top when prepend is
 * set and at the end otherwise. Every path ends the pull-to-refresh animation.
 */
package com.zenviro.patient.view.fragment;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.DiseaseCourse;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CourseListCallback implements ResultCallback {
	final DiseaseCourseFragment fragment;
	private final boolean prepend;

	CourseListCallback(DiseaseCourseFragment fragment, boolean prepend) {
		this.fragment = fragment;
		this.prepend = prepend;
	}

	@Override
	public void onSuccess(JSONObject body) {
		int status = body.optInt("status");
		if (1 == status) {
			JSONArray arrayMores = body.optJSONArray("success");
			if (arrayMores != null && arrayMores.length() > 0) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				List<DiseaseCourse> filtered = gson.fromJson(arrayMores
						.toString(), new CourseListTypeToken(this).getType());
				// Drops courses already in the list, as judged by DiseaseCourse.equals, so
				// reloading an overlapping page adds no duplicates.
				filtered.removeAll(fragment.courses);
				if (prepend) {
					fragment.courses.addAll(0, filtered);
				} else {
					fragment.courses.addAll(filtered);
				}
				fragment.adapter.notifyDataSetChanged();
			} else {
				// Only an empty append, from pulling up, shows the toast; an empty prepend just
				// sets the no-data text.
				if (!prepend) {
					UiUtils.showToast(fragment.context, "没有更多病程了");
				}
				fragment.emptyView.setText(R.string.no_data_now);
			}
		} else {
			fragment.emptyView.setText(R.string.get_data_error);
		}
		// Ends the refresh on both success branches and on a status error.
		fragment.listView.onRefreshComplete();
	}

	@Override
	public void onFailure(JSONObject body) {
		fragment.listView.onRefreshComplete();
		fragment.emptyView.setText(R.string.get_data_error);
	}
}
