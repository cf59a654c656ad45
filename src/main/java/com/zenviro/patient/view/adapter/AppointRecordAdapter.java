/*
 * Binds each AppointRecord to a row of activity_appoint_record_item: the hospital name with a
 * fixed drawable on its left, the scheduled time after a 就诊时间 label, and the description. Every
 * call to convert sets all four values again.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.AppointRecord;

import java.util.List;

public class AppointRecordAdapter extends BaseListAdapter<AppointRecord>{

	public AppointRecordAdapter(Context context, List<AppointRecord> items) {
		super(context, items, R.layout.activity_appoint_record_item);
	}

	@Override
	public void convert(ViewHolder viewholder, AppointRecord bvo) {
		viewholder
				.setText(R.id.tv_hospital, bvo.getHospital())
				.setText(R.id.tv_time,
						"就诊时间：" + bvo.getScheduledata())
				.setText(R.id.tv_desc, bvo.getDescription())
				.setCompoundDrawable(R.id.tv_hospital, "left",
						R.drawable.ic_me_reserve_old);
	}
}
