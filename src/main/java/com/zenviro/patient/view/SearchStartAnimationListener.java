/*
 * Waits for SearchStartActivity's animation to end, then opens SearchDocActivity with request code
 * 101 and the top-in-two/top-out transition. Start and repeat events are ignored.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.animation.Animation;

import com.zenviro.patient.R;

class SearchStartAnimationListener implements Animation.AnimationListener {
	final SearchStartActivity activity;

	SearchStartAnimationListener(SearchStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Intent intent = new Intent(activity, SearchDocActivity.class);
		activity.startActivityForResult(intent, 101);
		// overridePendingTransition must come right after the start call to apply to that
		// transition.
		activity.overridePendingTransition(R.anim.animation_top_in_two, R.anim.animation_top_out);
	}
}
