/*
 * Fills the follow-up list. Status 1 with a non-empty success array parses each element into a
 * Followup and appends it to activity.followups. An empty array sets the no-data text, and a
 * failure or any other status sets the load error text.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.Followup;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**随访列表回调*/	
class MyFollowupCallback implements ResultCallback
{
	MyFollowupCallback(MyFollowupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(JSONObject result)
	{
		this.activity.emptyView.setText(R.string.get_data_error);
	}

	@Override
	public void onSuccess(JSONObject result)//获取随访数据
	{
		if (1 == result.optInt("status"))
		{
			JSONArray data = result.optJSONArray("success");
			if ((data == null) || (data.length() <= 0))
			{
				this.activity.emptyView.setText(R.string.no_data_now);
				return;
			}
			com.google.gson.Gson gson = new com.google.gson.Gson();
			// The loop exits only through the return once i reaches data.length(), so the adapter
			// is notified once, after the last item. Existing entries are kept, and new ones are
			// added after them.
			for (int i = 0; ; i++)
			{
				if (i >= data.length())
				{
					this.activity.adapter.notifyDataSetChanged();
					return;
				}
				Followup followup = gson.fromJson(data.opt(i).toString(), Followup.class);
				this.activity.followups.add(followup);
			}
		}
		this.activity.emptyView.setText(R.string.get_data_error);
	}

	final MyFollowupActivity activity;
}
