/*
 * Merges one page of blog items into BlogListActivity. Each callback keeps the pageToken it was
 * requested with. A null token marks a pull-up, whose items not already shown are appended. A
 * non-null token marks a pull-down, whose items replace matching entries through insertBlogs. The
 * first item's createtime becomes the activity's next token.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.BlogItem;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import java.util.List;

import org.json.JSONObject;

class BlogListCallback implements ResultCallback {
	final BlogListActivity activity;
	private final String pageToken;

	BlogListCallback(BlogListActivity activity, String pageToken) {
		this.activity = activity;
		this.pageToken = pageToken;
	}
	@Override
	public void onSuccess(JSONObject response) {
			if (activity.blogs == null) {
				return; // the screen is gone
			}
			if (response.optJSONArray("success") == null) {
				onFailure(response);
			} else if (response.optJSONArray("success").length() < 1) {
				activity.emptyView.setText("暂时没有内容");
				if (pageToken == null) {
					UiUtils.showToastById(activity, R.string.no_more_data);
				}

				activity.listView.onRefreshComplete();
			} else {

				com.google.gson.Gson gson = new com.google.gson.Gson();
				List<BlogItem> list = gson.fromJson(response.optJSONArray("success")
						.toString(), new BlogListTypeToken(BlogListCallback.this).getType());
				
				// For example, a first item with createtime 1500 sets the activity token to
				// "1500", which the next pull-down sends.
				activity.pageToken = String.valueOf(list.get(0).getCreatetime());

				if (pageToken == null) {
					// 如果是上拉的话，返回的值和所有的值都取差集
					if (list != null && list.size() != 0) {
						// removeAll relies on BlogItem equality to drop items already in blogs, so
						// only new ones are appended at the end.
						list.removeAll(activity.blogs);
						activity.blogs.addAll(list);
					}
				} else {
					// 如果是下拉的话，返回的值和所有的值取并集
					if (list == null || list.size() == 0) {
						UiUtils.showToastById(activity, R.string.no_more_data);
					} else {
						// Old copies are removed first so that insertBlogs does not leave a second
						// copy of any refreshed item.
						activity.blogs.removeAll(list);
						activity.insertBlogs(list);
					}
				}
				activity.adapter.notifyDataSetChanged();
				activity.listView.onRefreshComplete();
			}
	}

	@Override
	public void onFailure(JSONObject jsonObject) {
		// Also reached from onSuccess when the response has no "success" array.
		UiUtils.showToastById(activity, R.string.get_data_error);
		activity.listView.onRefreshComplete();
	}
}
