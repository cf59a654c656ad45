/*
 * Receives a count-update broadcast for one education entry, applies it to the
 * DoctorHomeFragment's educations list, then asks that fragment to redraw its pages.
 */
package com.zenviro.patient.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class DoctorEduCountReceiver extends BroadcastReceiver {
	final DoctorHomeFragment fragment;

	DoctorEduCountReceiver(DoctorHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String id = intent.getStringExtra("eduid");

		// An absent or empty eduid ends handling, and an id with no matching entry (index -1) is
		// ignored.
		if (!TextUtils.isEmpty(id)) {
			int eduId = Integer.parseInt(id);

			int index = fragment.findEduIndex(eduId);
			if (index != -1) {
				// Each count extra defaults to -1, meaning not sent, so only the counts present
				// overwrite the entry; e.g. an intent with only commentCount 5 changes just the
				// comment count.
				int commentCount = intent.getIntExtra("commentCount", -1);
				int priaseCount = intent.getIntExtra("priaseCount", -1);
				int clickCount = intent.getIntExtra("clickCount", -1);

				if (commentCount != -1)
					fragment.educations.get(index).setCommentcount(commentCount);

				if (priaseCount != -1)
					fragment.educations.get(index).setGoodcount(priaseCount);

				if (clickCount != -1)
					fragment.educations.get(index).setClick(clickCount);
				fragment.redrawPages();
			}
		}

	}
}
