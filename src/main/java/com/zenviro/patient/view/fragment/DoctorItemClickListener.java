/*
 * Opens DoctorIntroActivity for the tapped team doctor, passing its docid.
 */
package com.zenviro.patient.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenviro.patient.view.DoctorIntroActivity;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {
	final DoctorTeamFragment fragment;

	DoctorItemClickListener(DoctorTeamFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 跳转到医生信息详情页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) return; // 第0行是团队标题
		Intent intent = new Intent(fragment.context, DoctorIntroActivity.class);
		// Doctor rows are shifted by the header row, so row 3 shows doctors index 2.
		intent.putExtra("docid", fragment.doctors.get(position - 1).getDocid());
		fragment.startActivity(intent);
	}
}
