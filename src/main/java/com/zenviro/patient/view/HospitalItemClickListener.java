/*
 * Ends hospital selection: the tapped name goes back under the hospital key with result code 200,
 * and SelectHospitalActivity finishes. Control returns to the district screen, which started it
 * with request code 100.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class HospitalItemClickListener implements AdapterView.OnItemClickListener{
	final HospitalCallback parent;
	private final List<String> items;

	HospitalItemClickListener(HospitalCallback parent, List<String> items) {
		this.parent = parent;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parentAdapter, View view,
			int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("hospital", items.get(position));
		parent.activity.setResult(200, intent);
		parent.activity.finish();
	}

}
