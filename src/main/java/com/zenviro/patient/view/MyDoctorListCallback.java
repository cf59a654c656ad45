/*
 * Loads the bound doctor list. On status 1 the success array is parsed through
 * DocInfoListTypeToken into DocInfo objects and merged into activity.doctors, and an empty array
 * sets the no-data text instead. Failures and other statuses change nothing.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取我的医生列表
 */
class MyDoctorListCallback implements ResultCallback {
	MyDoctorListCallback(MyDoctorActivity myDoctorActivity) {
		this.activity = myDoctorActivity;
	}


	@Override
	public void onFailure(JSONObject result) {
	}

	@Override
	public void onSuccess(JSONObject result) {
		if (1 == result.optInt("status")) {
			com.google.gson.Gson gson = new com.google.gson.Gson();
			JSONArray success = result.optJSONArray("success");
			if (success.length() > 0) {
				// 提取响应数据进行解析封装成DocInfo对象列表
				List loaded = gson.fromJson(success.toString(),
						new DocInfoListTypeToken(this).getType());
				// Entries equal to a loaded one are removed first and the loaded list is then
				// appended, so a reload replaces matching doctors instead of adding them again.
				this.activity.doctors.removeAll(loaded);
				this.activity.doctors.addAll(loaded);
				this.activity.doctorAdapter.notifyDataSetChanged();
			} else
				this.activity.emptyView.setText(R.string.no_data_now);
		}
	}


	final MyDoctorActivity activity;
}
