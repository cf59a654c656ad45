/*
 * Result handler for a blog delete request, holding the row position captured when the trash icon
 * was tapped.
 */
package com.zenviro.patient.view.adapter;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class DeleteResponseHandler implements ResultCallback {
	final BlogListAdapter adapter;
	private final int position;

	DeleteResponseHandler(BlogListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		// The entry is removed from items and the list refreshed only when status is 1 and success
		// is "ok"; any other reply changes nothing and shows no message.
		if (1 == status) {
			String success = response.optString("success");
			if ("ok".equals(success)) { // 删除成功后保持对应病历库信息列表的结构
				adapter.items.remove(position);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure(JSONObject errorResponse) {
		// Only a failed request shows the delete-error toast.
		UiUtils.showToastById(adapter.context, R.string.delete_blog_error);

	}
}
