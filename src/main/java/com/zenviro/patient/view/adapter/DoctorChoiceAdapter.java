/*
 * Single-choice list of doctors, each a string map whose "docname" entry is shown, with a check
 * mark on the row equal to the selected position; -1 marks none.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class DoctorChoiceAdapter extends BaseListAdapter<Map<String, String>> {
	private int selectedPosition = -1;
	
	public DoctorChoiceAdapter(Context context, List<Map<String, String>> items) {
		super(context, items, R.layout.simple_list_view_item_choice);
	}
	
	/**
	 * Only stores the value; the list shows it after the caller triggers a refresh.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	
	@Override
	public void convert(ViewHolder vh, Map<String, String> item) {
		vh.setText(R.id.tv_doctor, item.get("docname"));
		if(position == selectedPosition) {
			vh.setVisible(R.id.iv_choose, true);
		} else {
			vh.setVisible(R.id.iv_choose, false);
		}
	}
}
