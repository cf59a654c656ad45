/*
 * Shows doctor search results in SearchDocActivity. A non-empty success array from a status-1
 * reply is turned into DocInfo objects by Gson and bound to a new DoctorListAdapter, and the
 * activity becomes the item click handler. An empty array sets the no-doctor text before clearing,
 * another status only clears, and a failed request shows the get-data error toast.
 */
package com.zenviro.patient.view;

import android.view.View;

import com.google.gson.Gson;
import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.DoctorListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索医生回调
 * 
 */
class SearchDocCallback implements ResultCallback {

	final SearchDocActivity activity;

	SearchDocCallback(SearchDocActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject result) {
		if (1 == result.optInt("status")) {
			JSONArray jsonArray = result.optJSONArray("success");
			// The null check covers a reply that has no success key.
			if (jsonArray != null && jsonArray.length() > 0) {
				// 获取医生信息完成
				activity.selectDoctorView.setVisibility(View.VISIBLE);
				Gson gson = new Gson();

				activity.docList = gson.fromJson(jsonArray.toString(),
						new DocListTypeToken(this).getType());

				activity.adapter = new DoctorListAdapter(activity,
						activity.docList);
				activity.resultList.setAdapter(activity.adapter);
				activity.resultList
						.setOnItemClickListener(activity);
			} else {
				// The text is set first, then clearResults resets the result list.
				activity.emptyView.setText(R.string.no_docor);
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
