/*
 * Refreshes SearchActivity's doctor list in place. A non-empty success array from a status-1 reply
 * is turned into DocInfo objects and copied into the existing docList, and the existing adapter is
 * then notified.
 */
package com.zenviro.patient.view;

import com.google.gson.Gson;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.DocInfo;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchResultCallback implements ResultCallback {

	final SearchActivity activity;

	SearchResultCallback(SearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject result) {
		if (1 == result.optInt("status")) {
			JSONArray jsonArray = result.optJSONArray("success");
			if (jsonArray != null && jsonArray.length() > 0) {
				Gson gson = new Gson();

				List<DocInfo> doctors = gson.fromJson(jsonArray.toString(),
						new SearchResultTypeToken(this).getType());

				if (doctors != null) {
					// Clearing and refilling the same list object, instead of assigning a new one,
					// keeps the adapter bound to it, so notifyDataSetChanged is enough.
					activity.docList.clear();
					activity.docList.addAll(doctors);
					activity.adapter.notifyDataSetChanged();

				}
			} else {
				// An empty array and a non-1 status both clear the results and show no message.
				activity.clearResults();
			}
		} else {

			activity.clearResults();
		}

	}

	@Override
	public void onFailure(JSONObject result) {
		UiUtils.showToastById(activity, R.string.get_data_error);
	}

}
