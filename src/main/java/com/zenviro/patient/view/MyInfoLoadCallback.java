/*
 * Handles loading the profile: a JSON result is saved and then shown through fillUserInfo, and a
 * text result shows the load error toast.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.util.LoginResultListener;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

/**个人信息加载回调*/	
class MyInfoLoadCallback implements LoginResultListener
{
	MyInfoLoadCallback(MyInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onJsonResult(JSONObject result)
	{
		try
		{
			// If saveLoginData throws, fillUserInfo is skipped and the exception is only printed.
			this.activity.saveLoginData(result);
			this.activity.fillUserInfo();
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onTextResult(String result)
	{
		UiUtils.showToastById(this.activity, R.string.get_data_error);
	}

	final MyInfoActivity activity;
}
