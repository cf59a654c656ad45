/*
 * Click handler that only forwards the click to the booking activity's openAlbum method; the
 * clicked view is not used.
 */
package com.zenviro.patient.view;

import android.view.View;

class OutpatientReserveClickListener implements View.OnClickListener {
	final OutpatientReserveActivity activity;

	OutpatientReserveClickListener(OutpatientReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openAlbum();
	}
}
