/*
 * Handles the reply to saving the profile. The saved fields are read from the success object and
 * decoded with TextUtil.decode, except id. They are then written into activity.helper, the update
 * toast is shown and the activity is finished. A text result shows the save-failed toast instead.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.util.LoginResultListener;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**个人信息保存回调*/	
class MyInfoSaveCallback implements LoginResultListener
{
	MyInfoSaveCallback(MyInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onJsonResult(JSONObject result)
	{
		try
		{
			// getJSONObject and getString throw JSONException on a missing key, and every read
			// comes before the first helper.put. So a reply missing any field stores nothing,
			// shows no toast and leaves the activity open.
			JSONObject success = result.getJSONObject("success");
			String id = success.getString("id");//遍历获取保存后的JSON相关信息
			String nickname = TextUtil.decode(success.getString("nickname"));
			String phone = TextUtil.decode(success.getString("cellphone"));
			String idCard = TextUtil.decode(success.getString("idcard"));
			String sex = TextUtil.decode(success.getString("gender"));
			String realname = TextUtil.decode(success.getString("realname"));
			String provincesCode = TextUtil.decode(success.getString("provinces"));
			String cityCode = TextUtil.decode(success.getString("city"));
			// id is stored as received, while the other fields go through TextUtil.decode.
			this.activity.helper.put("id", id);
			this.activity.helper.put("nickname", nickname);
			this.activity.helper.put("cellphone", phone);
			this.activity.helper.put("idcard", idCard);
			this.activity.helper.put("gender", sex);
			// The realname value is kept under the "loginname" key.
			this.activity.helper.put("loginname", realname);
			this.activity.helper.put("provinces", provincesCode);
			this.activity.helper.put("city", cityCode);
			UiUtils.showToastById(this.activity, R.string.info_update);
			this.activity.finish();
			return;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onTextResult(String result)
	{
		UiUtils.showToastById(this.activity, R.string.save_fail);
	}

	final MyInfoActivity activity;
}
