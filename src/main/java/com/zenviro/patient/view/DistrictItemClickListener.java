package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
	final DistrictCallback parent;
	private final List items;
	private final String parm;

	DistrictItemClickListener(DistrictCallback parent, List items, String parm) {
		this.parent = parent;
		this.items = items;
		this.parm = parm;
	}

	@Override
	public void onItemClick(AdapterView<?> parentAdapter, View view,
			int position, long id) {
		Intent intent = new Intent(parent.activity.getBaseContext(),
				SelectHospitalActivity.class);
		intent.putExtra("district", (String) items.get(position));
		intent.putExtra("parm", parm);
		parent.activity.startActivityForResult(intent, 100);
	}

}
