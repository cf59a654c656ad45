/*
 * Binds Followup items to a reusable list row: event as title, reminder time with a label prefix,
 * and context as description.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.Followup;

import java.util.List;

public class FollowupAdapter extends BaseListAdapter<Followup> {

	public FollowupAdapter(Context context, List<Followup> items, int layoutId) {
		super(context, items, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, Followup item) {
		// Chained setters return the holder; the fixed left icon is reapplied on every bind.
		holder.setText(R.id.tv_hospital, item.getEvent())
				.setText(R.id.tv_time, "时间：" + item.getRemindertime())
				.setText(R.id.tv_desc, item.getContext())
				.setCompoundDrawable(R.id.tv_hospital, "left", R.drawable.ic_me_followup_old);
	}
}
