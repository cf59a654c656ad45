/*
 * Opens SelectHospitalActivity for the tapped district. It sends the district name and, under the
 * key parm, the city received from DistrictCallback.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
	final DistrictCallback parent;
	private final List<String> items;
	private final String city;

	DistrictItemClickListener(DistrictCallback parent, List<String> items, String city) {
		this.parent = parent;
		this.items = items;
		this.city = city;
	}

	@Override
	public void onItemClick(AdapterView<?> parentAdapter, View view,
			int position, long id) {
		Intent intent = new Intent(parent.activity.getBaseContext(),
				SelectHospitalActivity.class);
		intent.putExtra("district", items.get(position));
		// The hospital screen receives the city under parm, not under city; request code 100 marks
		// its result on return.
		intent.putExtra("parm", city);
		parent.activity.startActivityForResult(intent, 100);
	}

}
