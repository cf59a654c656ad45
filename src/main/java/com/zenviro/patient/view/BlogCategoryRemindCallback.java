/*
 * Chooses the category screen's right icon from the reply. A missing or empty "success" array
 * shows the plain remind icon, and a non-empty one shows the in-use variant. The status field is
 * not checked, and a failure changes nothing.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class BlogCategoryRemindCallback implements ResultCallback {
	final BlogCategoryActivity activity;
	BlogCategoryRemindCallback(BlogCategoryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject jsonObject) {
		JSONArray array = jsonObject.optJSONArray("success");
		if (array == null || array.length() == 0) {
			activity.setRightIcon(R.drawable.ic_patients_remind);
		} else {
			activity.setRightIcon(R.drawable.ic_patients_remind_use);
		}
	}

	@Override
	public void onFailure(JSONObject jsonObject) {
		
	}
}
