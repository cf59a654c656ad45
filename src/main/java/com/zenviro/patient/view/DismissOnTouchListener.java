/*
 * Closes SearchDocActivity on any touch of the view it is attached to, using the top-in/top-out
 * animation pair. It consumes the event by returning true.
 */
package com.zenviro.patient.view;

import android.view.MotionEvent;
import android.view.View;

import com.zenviro.patient.R;

class DismissOnTouchListener implements View.OnTouchListener {
	final SearchDocActivity activity;

	DismissOnTouchListener(SearchDocActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		activity.finish();
		activity.overridePendingTransition(R.anim.animation_top_in,
				R.anim.animation_top_out);
		return true;
	}

}
