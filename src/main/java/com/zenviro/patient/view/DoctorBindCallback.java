package com.zenviro.patient.view;

import android.content.Intent;

import com.zenviro.patient.domain.LoginDoctor;
import com.zenviro.patient.domain.LoginUser;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONObject;

/**
 * 绑定医生结果回调
 */
// 类名
class DoctorBindCallback implements ResultCallback {
	// 构造函数
	DoctorBindCallback(MyDoctorActivity myDoctorActivity, int position) {
		this.activity = myDoctorActivity;
		this.position = position;
	}

	// 方法

	@Override
	public void onFailure(JSONObject paramJSONObject) {
		// The dialog is dismissed on every outcome. pendingRequests is reset on failure and on a
		// non-1 status, but not on success, where the activity finishes.
		activity.loadingDialog.dismiss();
		this.activity.pendingRequests = 0;
	}

	@Override
	public void onSuccess(JSONObject cusAppResult) {
		activity.loadingDialog.dismiss();
		if (1 == cusAppResult.optInt("status")) {
			// 遍历获得相应的Json数据
			JSONObject dataJson = cusAppResult.optJSONObject("success");
			// "success" must contain "user" and "doctor" objects. They are parsed separately into
			// LoginUser and LoginDoctor.
			JSONObject nickNameObj = dataJson.optJSONObject("user");
			String token = dataJson.optString("token");// 获取token
			JSONObject docName = dataJson.optJSONObject("doctor");
			com.google.gson.Gson locj = new com.google.gson.Gson();
			LoginUser usrName = locj.fromJson(nickNameObj.toString(),
					LoginUser.class);
			LoginDoctor docLoginMsg = locj.fromJson(docName.toString(),
					LoginDoctor.class);
			// 设置用户登录数据
			activity.helper.put("nickname",
					usrName.getNickname());
			activity.helper.put("docrealname",
					docLoginMsg.getRealname());
			activity.helper.put("userid",
					usrName.getUserid());
			activity.helper.put("idcard",
					usrName.getIdcard());
			activity.helper.put("appid",
					docLoginMsg.getAppid());
			activity.helper.put("docname",
					docLoginMsg.getDocname());
			activity.helper.put("provinces",
					usrName.getProvinces());
			activity.helper.put("city",
					usrName.getCity());
			activity.helper.put("academic",
					docLoginMsg.getAcademic());
			// docid is the only value stored boxed as an Integer. The others are stored as their
			// getters return them.
			activity.helper
					.put("docid", Integer.valueOf(docLoginMsg.getDocid()));
			activity.helper.put("loginname",
					usrName.getRealname());
			// token comes from the top level of "success", not from the user object.
			activity.helper.put("token", token);
			activity.helper.put("cellphone",
					usrName.getCellphone());
			activity.helper.put("gender", usrName.getGender());
			activity.helper.put("docavator",
					docLoginMsg.getAvator());
			activity.helper.put("avator",
					usrName.getAvator());
			// 更新列表选中位置
			this.activity.doctorAdapter.setSelectedIndex(this.position);
			activity.showSuccessToast();
			Intent intent = new Intent();
			// 发送退出广播
			intent.setAction("com.zenviro.patient.quit");
			// All helper keys are written before the quit broadcast. LoginActivity starts after
			// the broadcast, and this activity finishes last.
			activity.sendBroadcast(intent);
			Intent intent2 = new Intent(activity, LoginActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 跳转登录界面并关闭我的医生界面
			activity.startActivity(intent2);
			activity.finish();
		}
		// 绑定失败，重置状态
		else
			this.activity.pendingRequests = 0;
	}

	// 变量
	final MyDoctorActivity activity;
	private final int position;
}
