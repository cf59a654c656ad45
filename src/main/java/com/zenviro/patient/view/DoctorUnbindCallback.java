/*
 * Removes the unbound doctor from the activity's list and refreshes the adapter when the reply
 * status is 1. A network failure shows a toast, and any other status changes nothing.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

/**解除绑定结果回调*/
class DoctorUnbindCallback implements ResultCallback
{
	DoctorUnbindCallback(MyDoctorActivity activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onFailure(JSONObject result)
	{
		UiUtils.showToast(this.activity, "取消绑定失败！");
	}
	@Override
	public void onSuccess(JSONObject result)
	{
		if (1 == result.optInt("status"))
		{
			// The index was fixed when the request was made, so the list must not have shifted in
			// between.
			this.activity.doctors.remove(this.position);
			this.activity.doctorAdapter.notifyDataSetChanged();
		}
	}

	final MyDoctorActivity activity;
	private final int position;
}
