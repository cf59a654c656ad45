/*
 * Handles the server's reply to a request to delete one of the posts in MyBlogFragment's list.
 * Only a reply with status 1 and success "ok" removes the row at the stored position and redraws
 * the list. Any other reply, or a failed request, shows the delete-error toast.
 */
package com.zenviro.patient.view.fragment;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class BlogDeleteCallback implements ResultCallback {
	final MyBlogFragment owner;
	private final int position;

	BlogDeleteCallback(MyBlogFragment owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onSuccess(JSONObject content) {
		if(1 == content.optInt("status")) {
			if("ok".equals(content.optString("success"))) {
				owner.blogs.remove(position);
				// Removing the last remaining row also sets the empty view's text to the no-data
				// message.
				if(owner.blogs.size() == 0) {
					owner.emptyView.setText(R.string.no_data_now);
				}
				owner.adapter.notifyDataSetChanged();
			}else {
				UiUtils.showToastById(owner.context, R.string.blog_delete_error);
			}
		}else {
			UiUtils.showToastById(owner.context, R.string.blog_delete_error);
		}
	}

	@Override
	public void onFailure(JSONObject content) {
		UiUtils.showToastById(owner.context, R.string.blog_delete_error);
	}
}
