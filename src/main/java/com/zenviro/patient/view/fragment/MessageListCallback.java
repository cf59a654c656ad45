/*
 * Merges one page of the user's messages into MyMessageFragment's list. On status 1 the "success"
 * array is parsed with Gson, entries already held are dropped and the rest appended, then the page
 * counter advances. An empty array reports no data on page 1 and no more data on later pages. Any
 * other status, or a failed request, shows the load-error text, and every path stops the refresh
 * spinner.
 */
package com.zenviro.patient.view.fragment;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.MyMsg;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageListCallback implements ResultCallback {
	final MyMessageFragment owner;
	private final int page;

	MessageListCallback(MyMessageFragment owner, int page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public void onSuccess(JSONObject content) {
		if(1 == content.optInt("status")) {
			JSONArray array = content.optJSONArray("success");
			int arrayLen = array.length();
			if(arrayLen > 0) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				List<MyMsg> list = gson.fromJson(array.toString(), new MessageTypeToken(this).getType());
				list.removeAll(owner.messages);
				owner.messages.addAll(list);
				owner.adapter.notifyDataSetChanged();
			}else {
				if(page == 1) {
					owner.emptyView.setText(R.string.no_data_now);
				}else {
					UiUtils.showToastById(owner.context, R.string.no_more_data);
				}
			}
			// This runs even when the array was empty; after the first status-1 reply page goes
			// from 1 to 2, so the next pull requests page 2.
			owner.page++;
		}else {
			owner.emptyView.setText(R.string.get_data_error);
		}
		owner.listView.onRefreshComplete();
	}

	@Override
	public void onFailure(JSONObject content) {
		owner.listView.onRefreshComplete();
		owner.emptyView.setText(R.string.get_data_error);
	}
}
