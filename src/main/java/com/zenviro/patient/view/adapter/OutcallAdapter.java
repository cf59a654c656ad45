/*
 * Lists bookable outpatient slots, each showing its type, fee, date and work time, with a 预约
 * button. The button is disabled with a used-look background when getIsExits is 1, and enabled
 * otherwise. The button's tag carries the row position. onClick uses that position to read the
 * slot's id and work time from items and open OutpatientReserveActivity with them.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.Outcall;
import com.zenviro.patient.view.OutpatientReserveActivity;

import java.util.List;

public class OutcallAdapter extends BaseListAdapter<Outcall> implements
		View.OnClickListener {
	public OutcallAdapter(Context context, List<Outcall> items) {
		super(context, items, R.layout.activity_appointment_item);
	}

	@Override
	public void convert(ViewHolder viewholder, Outcall bvo) {
		viewholder.setText(R.id.tv_type, bvo.getOutpatientType());
		// An empty or null fee is shown as ￥ 0.
		if (TextUtils.isEmpty(bvo.getFee())) {
			viewholder.setText(R.id.tv_fee, "￥ 0");
		} else {
			viewholder.setText(R.id.tv_fee, "￥ " + bvo.getFee());
		}
		viewholder.setText(R.id.tv_time,
				"时间：" + bvo.getScheduledata() + " " + bvo.getWorktime());
		viewholder.setText(R.id.tv_appoint, "预约");

		if (1 == bvo.getIsExits()) {
			viewholder.setBackgroundResource(R.id.tv_appoint,
					R.drawable.bg_appointment_item_use);
			viewholder.setEnabled(R.id.tv_appoint, false);
		} else {
			viewholder.setBackgroundResource(R.id.tv_appoint,
					R.drawable.bg_appointment_item);
			viewholder.setEnabled(R.id.tv_appoint, true);
		}
		// The position stored here is read back in onClick to find the slot in items.
		viewholder.setTag(R.id.tv_appoint, viewholder.getPosition());
		viewholder.setOnClickListener(R.id.tv_appoint, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_appoint:
			int position = (Integer) v.getTag();
			int id = items.get(position).getId();
			String worktime = items.get(position).getWorktime();
			Intent intent = new Intent(context, OutpatientReserveActivity.class);
			// The adapter holds only a Context, which may not be an Activity;
			// FLAG_ACTIVITY_NEW_TASK lets startActivity run from any Context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("id", id);
			intent.putExtra("worktime", worktime);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
