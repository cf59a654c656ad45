/*
 * Rebuilds the medicine search results from a server reply. The list is cleared, then on status 1
 * each element of the success array is parsed by Gson into a Medicine and appended.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.domain.Medicine;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**药品信息查询回调*/	
class MedicineQueryCallback implements ResultCallback
{
	MedicineQueryCallback(MedicineQueryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(JSONObject result)
	{
		// A failure only refreshes the adapter without clearing, so earlier results stay on
		// screen.
		this.activity.resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(JSONObject resultJson)
	{
		// Clearing comes before the status check, so a reply with any status other than 1 leaves
		// the list empty.
		this.activity.medicines.clear();//记录清空
		if (1 == resultJson.optInt("status"))//数据成功
		{
			JSONArray success = resultJson.optJSONArray("success");//药品记录
			// The empty hint is switched on only for status 1 with a missing or empty array.
			if ((success == null) || (success.length() <= 0))//服务器端没有药品记录,显示空
				this.activity.showEmptyHint(true);
			else {
				com.google.gson.Gson gson = new com.google.gson.Gson();
					for (int i = 0; i < success.length(); i++) {
						Medicine medicine = gson.fromJson(
								success.opt(i).toString(), Medicine.class);
						this.activity.medicines.add(medicine);
					}
			}
		}
		// Refreshes after every reply, since the list was cleared above whatever the status.
		this.activity.resultAdapter.notifyDataSetChanged();
	}

	final MedicineQueryActivity activity;
}
