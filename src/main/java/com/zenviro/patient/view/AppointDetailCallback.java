/*
 * Fills the appointment detail screen from a server reply. A status of 1 with a success object is
 * parsed by Gson into AppointSuccess and written into the activity's text views. A status of 0
 * shows a timeout toast and closes the activity, and any other status shows a load error toast.
 * The beconfirm value of the detail decides how the cancel button looks. A failure callback
 * changes nothing on screen.
 */
package com.zenviro.patient.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.AppointSuccess;
import com.zenviro.patient.util.AndroidVersionUtils;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

/**
 * 查询预约详情结果回调
 */
class AppointDetailCallback implements ResultCallback {
	AppointDetailCallback(AppointDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(JSONObject jsonObject) {
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		// Parsing happens only when success is present, so a status of 1 without it leaves the
		// screen untouched.
		if (1 == jsonObject.optInt("status")) {
			JSONObject success = jsonObject.optJSONObject("success");
			if (success != null) {
				AppointSuccess detail = new com.google.gson.Gson()
						.fromJson(success.toString(), AppointSuccess.class);
				activity.hospitalView.setText(TextUtil
						.decode(detail.getHospital()));
				activity.doctorView.setText(TextUtil
						.decode(detail.getDocname()));
				// The schedule text is shown as received, without the TextUtil.decode step the
				// other fields go through.
				activity.timeView.setText(detail.getScheduledata());
				activity.typeView.setText(TextUtil.decode(detail
						.getOutpatientType()));
				String fee = TextUtil.decode(detail.getFee());
				// An empty or null decoded fee falls back to "0", so the view reads "￥ 0" rather
				// than "￥ ".
				if (TextUtils.isEmpty(fee))
					fee = "0";
				activity.feeView.setText("￥ " + fee);
				// 未确认状态时，显示取消按钮
				if (detail.getBeconfirm() == 0) {
					activity.cancelButton.setVisibility(View.VISIBLE);
				} else if (detail.getBeconfirm() == 1) {// 取消状态为已通过时，显示已通过提示
					// Values 1, 2 and 3 all disable the button and give it the gray background,
					// and only the label differs. Any other value leaves the button as the layout
					// set it.
					activity.cancelButton.setEnabled(false);
					if (AndroidVersionUtils.getSdkVersion(activity) >= Build.VERSION_CODES.JELLY_BEAN)
						activity.cancelButton.setBackgroundDrawable(activity
								.getResources().getDrawable(
										R.drawable.bg_gray_radios));
					else
						activity.cancelButton.setBackgroundDrawable(activity
								.getResources().getDrawable(
										R.drawable.bg_gray_radios));
					activity.cancelButton.setText("已通过");
					activity.cancelButton.setVisibility(View.VISIBLE);
				} else if (detail.getBeconfirm() == 2 || detail.getBeconfirm() == 3) {// 取消状态为未通过时，显示未通过提示
					activity.cancelButton.setEnabled(false);
					if (AndroidVersionUtils.getSdkVersion(activity) >= Build.VERSION_CODES.JELLY_BEAN)
						activity.cancelButton.setBackgroundDrawable(activity
								.getResources().getDrawable(
										R.drawable.bg_gray_radios));
					else
						activity.cancelButton.setBackgroundDrawable(activity
								.getResources().getDrawable(
										R.drawable.bg_gray_radios));
					activity.cancelButton.setText("未通过");
					activity.cancelButton.setVisibility(View.VISIBLE);
				}
			}
		}
		// 状态为0时提示预约超时并关闭
		else if (jsonObject.optInt("status") == 0) {
			UiUtils.showToast(this.activity, "该预约超时");
			this.activity.finish();
		}
		// 其他状态，提示加载错误
		else
			UiUtils.showToastById(activity, R.string.get_data_error);
	}

	final AppointDetailActivity activity;

}
