package com.zenviro.patient.view;

import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

/**解除绑定结果回调*/
class DoctorUnbindCallback implements ResultCallback
{
	//构造函数
	DoctorUnbindCallback(MyDoctorActivity activity, int paramInt)
	{
		this.activity = activity;
		this.position = paramInt;
	}

	//方法
	@Override
	public void onFailure(JSONObject paramJSONObject)
	{
		// Only a failed request shows a toast. A status other than 1 leaves the list silently
		// unchanged.
		UiUtils.showToast(this.activity, "取消绑定失败！");
	}
	@Override
	public void onSuccess(JSONObject resultJson)
	{
		if (1 == resultJson.optInt("status"))
		{
			// Removes by index. position must still match the list as it was when the request was
			// sent.
			this.activity.doctors.remove(this.position);
			this.activity.doctorAdapter.notifyDataSetChanged();
		}
	}

	//变量
	final MyDoctorActivity activity;
	private final int position;
}
