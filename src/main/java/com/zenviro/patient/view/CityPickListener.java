/*
 * Returns the tapped city name to whichever screen started SelectCity_Activity, then closes it.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class CityPickListener implements AdapterView.OnItemClickListener {
	final CityListCallback parent;
	private final List items;

	CityPickListener(CityListCallback parent, List items) {
		this.parent = parent;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("city", (String) items.get(position));
		// Result code 200, not RESULT_OK, signals a pick; the caller reads the city extra.
		this.parent.activity.setResult(200, intent);
		this.parent.activity.finish();
	}

}
