/*
 * Shows a doctor's work history, one row per entry, with the period, the title, and the employer
 * joined to the department.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.DoctorWorkBackground;

import java.util.List;

public class WorkBackgroundAdapter extends BaseListAdapter<DoctorWorkBackground>{

	public WorkBackgroundAdapter(Context context, List<DoctorWorkBackground> items) {
		super(context, items, R.layout.item_doc_work_background);
	}

	@Override
	public void convert(ViewHolder viewholder, DoctorWorkBackground bvo) {	
		viewholder
				.setText(R.id.tv_time, bvo.getBedate() + "-" + bvo.getEndate())
				.setText(R.id.tv_title, bvo.getProtitle())
				.setText(
						R.id.tv_place,
						bvo.getWorkcompany() + "-"
								+ bvo.getDetaildepartname());
		// position comes from the base class. The last row hides both bottom lines and the first
		// row hides the top line, so a list with a single item hides all three lines.
		if (position==getCount()-1) {
			viewholder.setVisible(R.id.line_bottom2, false);
			viewholder.setVisible(R.id.line_bottom, false);
		}else{
			viewholder.setVisible(R.id.line_bottom2, true);
			viewholder.setVisible(R.id.line_bottom, true);
		}
		if (position==0) {
			viewholder.setVisible(R.id.line_top, false);
		}else{
			viewholder.setVisible(R.id.line_top, true);
		}
	}
}
