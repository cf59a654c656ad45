/*
 * Opens SelectCityActivity for the tapped province, passing its name under the province key.
 * Request code 100 lets SelectProvinceActivity tell the city screen's result apart.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	final ProvinceCallback parent;
	private final List items;

	ProvinceItemClickListener(ProvinceCallback parent, List items) {
		this.parent = parent;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parentAdapter, View view,
			int position, long id) {
		Intent intent = new Intent(parent.activity.getBaseContext(),
				SelectCityActivity.class);
		intent.putExtra("province", (String) items.get(position));
		parent.activity.startActivityForResult(intent, 100);
	}

}
