package com.zenviro.patient.view;

import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.TextUtil;

import org.json.JSONObject;

/**药品详情查询回调*/	
class MedicineDetailCallback implements ResultCallback
{
	MedicineDetailCallback(MedicineDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(JSONObject result)
	{
		// showMedicine runs on failure too, so the medicine is always shown.
		this.activity.showMedicine();
	}

	@Override
	public void onSuccess(JSONObject result)//返回解析数据
	{
		// Runs before the status check, so it happens for every status.
		this.activity.showMedicine();
		if (1 == result.optInt("status"))
		{
			JSONObject success = result.optJSONObject("success");
			String indication = TextUtil.decode(success.optString("SYZ"));
			// Missing or empty SYZ shows "暂无". Any status other than 1 leaves the view as showMedicine
			// set it.
			if ((indication == null) || (indication.length() == 0))//假如没有服用指征信息
				this.activity.indicationView.setText("暂无");
			else
				this.activity.indicationView.setText(indication);//给服用指征设置值
		}
	}

	final MedicineDetailActivity activity;
}
