/*
 * Binds HealthSecret items to list rows with the shared row adapter, showing each item's title and
 * creation time as given.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.HealthSecret;

import java.util.List;

public class HealthSecretAdapter extends BaseListAdapter<HealthSecret> {

	public HealthSecretAdapter(Context context, List<HealthSecret> items, int layoutId) {
		super(context, items, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, HealthSecret item) {
		holder.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_time, item.getCreatetime());
	}
}
