/*
 * Opens SelectCity_Activity for the tapped province. It also stores the name in the activity's
 * province field, so the province is still known when the city result comes back under request
 * code 100.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ProvinceListItemClickListener implements AdapterView.OnItemClickListener {
	final ProvinceListCallback parent;
	private final List items;

	ProvinceListItemClickListener(ProvinceListCallback parent, List items) {
		this.parent = parent;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		Intent intent = new Intent(parent.activity.getBaseContext(),
				SelectCity_Activity.class);
		intent.putExtra("province", (String) items.get(position));
		this.parent.activity.province = (String) items.get(position);
		this.parent.activity.startActivityForResult(intent, 100);
	}

}
