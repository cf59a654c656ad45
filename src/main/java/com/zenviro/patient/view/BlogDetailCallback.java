/*
 * Loads a blog post and its replies into the detail screen. The first successful response creates
 * activity.blogDetail, sets the praise icon from isgood, and builds a BlogDetailAdapter wired to a
 * BlogReplyListener. Later responses, one per page, only append replies that are not already
 * present and then refresh that adapter. Every path stops the pull-to-refresh animation.
 */
package com.zenviro.patient.view;

import android.graphics.drawable.Drawable;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.BlogDetail;
import com.zenviro.patient.domain.BlogReply;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.BlogDetailAdapter;

import java.util.List;

import org.json.JSONObject;

class BlogDetailCallback implements ResultCallback {
	final BlogDetailActivity activity;
	BlogDetailCallback(BlogDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject jsonObject) {
		int status = jsonObject.optInt("status");
		if (1 == status) {// 代表返回数据是正确的
			com.google.gson.Gson gson = new com.google.gson.Gson();
			JSONObject success = jsonObject.optJSONObject("success");
			BlogDetail detail = gson.fromJson(success.toString(),
					BlogDetail.class);
			// A non-null blogDetail means the first page is already loaded, so this response is
			// handled as a further page.
			if (activity.blogDetail != null) {
				// 翻页
				List<BlogReply> dataList = detail.getReply();
				for (BlogReply data : dataList) {
					// Whether duplicates from overlapping pages are filtered depends on how
					// BlogReply defines equals.
					if (!activity.blogDetail.getReply().contains(data)) {
						activity.blogDetail.getReply().add(data);
					}
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				
					activity.blogDetail = gson.fromJson(success
							.toString(), BlogDetail.class);
					// 每次页面进来只需要给以下字段赋值一次就行
					if (activity.blogDetail.getIsgood() == 1) {
						Drawable drawable = activity.getResources().getDrawable(
								R.drawable.ic_praise_use_new);
						// setCompoundDrawables draws nothing without explicit bounds, so the
						// drawable is first sized to its minimum dimensions.
						drawable.setBounds(0, 0,
								drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						activity.praiseView.setCompoundDrawables(drawable, null,
								null, null);
					} else {
						Drawable drawable = activity.getResources().getDrawable(
								R.drawable.ic_praise_new);
						drawable.setBounds(0, 0,
								drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						activity.praiseView.setCompoundDrawables(drawable, null,
								null, null);
					}

					// questionId is stored as a string; a non-numeric value throws
					// NumberFormatException here.
					int id = Integer.parseInt( activity.questionId);
					
					activity.adapter = new BlogDetailAdapter(activity.getBaseContext(),id,activity.blogDetail, new BlogReplyListener(this));
					
					activity.listView.setAdapter(activity.adapter);
			}

			// Runs on both branches, so the refresh indicator stops whether this was the first
			// page or a later one.
			activity.listView.onRefreshComplete();

		} else {// 代表返回数据有误
			activity.listView.onRefreshComplete();
			// Any status other than 1 shows the no-more-data toast and leaves blogDetail
			// unchanged.
			UiUtils.showToastById(activity, R.string.no_more_data);
		}
	}

	@Override
	public void onFailure(JSONObject jsonObject) {
		// A transport failure also disables the reply and praise controls.
		activity.replyLayout.setEnabled(false);
		activity.praisedLayout.setEnabled(false);
		activity.listView.onRefreshComplete();
		UiUtils.showToastById(activity, R.string.get_data_error);
	}
}
