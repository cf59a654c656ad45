/*
 * Applies count updates from the com.zenviro.patient.change.num broadcast to the matching entry in
 * ExpertEducationFragment's educationList and refreshes its adapter; the fragment registers this
 * receiver in initListeners and unregisters it in onDestroy.
 */
package com.zenviro.patient.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class EducationCountReceiver extends BroadcastReceiver {
	final ExpertEducationFragment fragment;

	EducationCountReceiver(ExpertEducationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String id = intent.getStringExtra("eduid");

		if (!TextUtils.isEmpty(id)) {
			int eduId = Integer.parseInt(id);

			// indexOfEdu returns the first entry with this eduid, or -1, in which case nothing
			// changes.
			int index = fragment.indexOfEdu(eduId);
			if (index != -1) {
				int commentCount = intent.getIntExtra("commentCount", -1);
				int priaseCount = intent.getIntExtra("priaseCount", -1);
				int clickCount = intent.getIntExtra("clickCount", -1);

				if (commentCount != -1)
					fragment.educationList.get(index).setCommentcount(
							commentCount);

				if (priaseCount != -1)
					fragment.educationList.get(index).setGoodcount(priaseCount);

				if (clickCount != -1)
					fragment.educationList.get(index).setClick(clickCount);

				// Redraws the list so the updated counts appear.
				fragment.adapter.notifyDataSetChanged();
			}
		}

	}
}
