/*
 * Fills medicine search rows: the first line joins YPMC and YPMC_SP with a slash, so A and B show
 * as A/B, and the second line shows SCCJ.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.Medicine;

import java.util.List;

public class MedicineAdapter extends BaseListAdapter<Medicine> {
	
	public MedicineAdapter(Context context, List<Medicine> items) {
		super(context, items, R.layout.activity_medicine_query_item);
	}

	@Override
	public void convert(ViewHolder vh, Medicine item) {
		vh.setText(R.id.tv_name, 
						new StringBuilder()
								.append(item.getYPMC())
								.append("/")
								.append(item.getYPMC_SP())
								.toString())
				  .setText(R.id.tv_factory, item.getSCCJ());
	}
}
