/*
 * Records the result of the blog detail screen's acknowledgement request by setting the activity's
 * status flag to true when the reply has status 1 and "success" equals "ok".
 */
package com.zenviro.patient.view;

import com.zenviro.patient.util.ResultCallback;

import org.json.JSONObject;

class BlogAckCallback implements ResultCallback {
	final BlogDetailActivity activity;
	BlogAckCallback(BlogDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject jsonObject) {
		int statusCode = jsonObject.optInt("status");
		if (1 == statusCode) {
			String status = jsonObject.optString("success");
			// Any other value leaves the flag as it was, so this callback never sets it back to
			// false.
			if ("ok".equals(status)) {
				// 标记访问记录已成功提交
				activity.status = true;
			}
		}
	}

	@Override
	public void onFailure(JSONObject jsonObject) {
		
	}
}
