/*
 * Handles the server reply to a praise request for the row at the stored position.
 */
package com.zenviro.patient.view.adapter;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

/**
 * 点赞回调
 *
 */
class PraiseResponseHandler implements ResultCallback {
	private final int position;
	private final BlogListAdapter adapter;

	PraiseResponseHandler(BlogListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		// A status other than 1 shows nothing; otherwise the nested success object's data decides
		// the outcome.
		if (1 == status) {
			JSONObject success = response.optJSONObject("success");
			String data = success.optString("data");
			// "1" adds one to that entry's goodcount, sets isgood to "1" and refreshes the list so
			// convert draws the praised icon; "2" reports an earlier praise; any other value
			// reports a praise error.
			if ("1".equals(data)) {
				adapter.items.get(position).setGoodcount(adapter.items.get(position).getGoodcount() + 1);
				adapter.items.get(position).setIsgood("1");
				adapter.notifyDataSetChanged();
				UiUtils.showToastById(adapter.context, R.string.sure_praised);
			} else {
				if ("2".equals(data)) {
					UiUtils.showToastById(adapter.context, R.string.praised_already);
				} else {
					UiUtils.showToastById(adapter.context, R.string.praise_error);
				}
			}
		}
	}

	@Override
	public void onFailure(JSONObject errorResponse) {
		UiUtils.showToastById(adapter.context, R.string.get_data_error);
	}

}
