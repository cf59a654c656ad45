/*
 * Handles the reply to binding a doctor, and dismisses the loading dialog on every outcome. On
 * status 1 the user and doctor objects in the reply are parsed with Gson, and their fields are
 * written into activity.helper under fixed keys. It then marks the chosen row in the adapter,
 * sends the quit broadcast, starts LoginActivity in a new task and finishes the activity. A
 * network failure or any other status only sets pendingRequests back to 0.
 */
package com.zenviro.patient.view;

import android.content.Intent;

import com.zenviro.patient.domain.LoginDoctor;
import com.zenviro.patient.domain.LoginUser;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONObject;

/**
 * 绑定医生结果回调
 */
class DoctorBindCallback implements ResultCallback {
	DoctorBindCallback(MyDoctorActivity myDoctorActivity, int position) {
		this.activity = myDoctorActivity;
		this.position = position;
	}

	@Override
	public void onFailure(JSONObject result) {
		activity.loadingDialog.dismiss();
		this.activity.pendingRequests = 0;
	}

	@Override
	public void onSuccess(JSONObject result) {
		activity.loadingDialog.dismiss();
		if (1 == result.optInt("status")) {
			// 遍历获得相应的Json数据
			JSONObject dataJson = result.optJSONObject("success");
			JSONObject userJson = dataJson.optJSONObject("user");
			String token = dataJson.optString("token");// 获取token
			JSONObject doctorJson = dataJson.optJSONObject("doctor");
			com.google.gson.Gson gson = new com.google.gson.Gson();
			LoginUser user = gson.fromJson(userJson.toString(),
					LoginUser.class);
			LoginDoctor doctor = gson.fromJson(doctorJson.toString(),
					LoginDoctor.class);
			// 设置用户登录数据
			activity.helper.put("nickname",
					user.getNickname());
			activity.helper.put("docrealname",
					doctor.getRealname());
			activity.helper.put("userid",
					user.getUserid());
			activity.helper.put("idcard",
					user.getIdcard());
			activity.helper.put("appid",
					doctor.getAppid());
			activity.helper.put("docname",
					doctor.getDocname());
			activity.helper.put("provinces",
					user.getProvinces());
			activity.helper.put("city",
					user.getCity());
			activity.helper.put("academic",
					doctor.getAcademic());
			// docid is stored boxed as an Integer, while the other values go in as their getters
			// return them.
			activity.helper
					.put("docid", Integer.valueOf(doctor.getDocid()));
			activity.helper.put("loginname",
					user.getRealname());
			activity.helper.put("token", token);
			activity.helper.put("cellphone",
					user.getCellphone());
			activity.helper.put("gender", user.getGender());
			activity.helper.put("docavator",
					doctor.getAvator());
			activity.helper.put("avator",
					user.getAvator());
			// 更新列表选中位置
			this.activity.doctorAdapter.setSelectedIndex(this.position);
			activity.showSuccessToast();
			Intent intent = new Intent();
			// 发送退出广播
			intent.setAction("com.zenviro.patient.quit");
			activity.sendBroadcast(intent);
			Intent loginIntent = new Intent(activity, LoginActivity.class);
			loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 跳转登录界面并关闭我的医生界面
			activity.startActivity(loginIntent);
			activity.finish();
		}
		// 绑定失败，重置状态
		else
			this.activity.pendingRequests = 0;
	}

	final MyDoctorActivity activity;
	private final int position;
}
