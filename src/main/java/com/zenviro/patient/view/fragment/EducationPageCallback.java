/*
 * Handles the response to one education page request from ExpertEducationFragment, merging parsed
 * entries into its educationList, advancing its page counter and ending the pull-to-refresh
 * animation.
 */
package com.zenviro.patient.view.fragment;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.Education;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class EducationPageCallback implements ResultCallback {
	private final int page;
	final ExpertEducationFragment fragment;

	EducationPageCallback(ExpertEducationFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onSuccess(final JSONObject result) {
		int status = result.optInt("status");
		if (1 == status) {
			JSONArray data = result.optJSONArray("success");
			if (null != data && data.length() > 0) {

				List<Education> educationsList = new com.google.gson.Gson().fromJson(
						data.toString(), new EducationListTypeToken(
								this).getType());

				// Drops entries equal to ones already listed so a reload does not duplicate rows;
				// page 1 results go on top, later pages at the end.
				educationsList.removeAll(fragment.educationList);

				if (page == 1) {
					fragment.educationList.addAll(0, educationsList);
				} else {
					fragment.educationList.addAll(educationsList);
				}

				fragment.adapter.notifyDataSetChanged();

			} else {
				if (page > 1) {
					UiUtils.showToastById(fragment.context,
							R.string.no_more_data);
				}
			}

			// Example: the initial page-1 load moves page from 1 to 2, a later pull-down for page
			// 1 leaves it, and a pull-up for page 2 moves it to 3.
			if (fragment.initialLoad || page != 1) {
				fragment.page++;
			}

			fragment.initialLoad = false;
		}

		// Runs for any status, so the refresh indicator stops even when status is not 1.
		fragment.finishRefresh();
	}

	@Override
	public void onFailure(JSONObject result) {
		fragment.finishRefresh();

		UiUtils.showToastById(fragment.context, R.string.get_data_error);

	}
}
