/*
 * Entry screen for medicine search. Tapping the search area slides the base class's rootLayout up
 * by 50 dp over 300 ms and holds it there. MedicineQueryStartAnimListener handles what follows the
 * animation. A result for request code 101 slides the layout back down from the same offset over
 * 100 ms.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.UiUtils;

public class MedicineQueryStartActivity extends BaseActivity {

	private LinearLayout searchContainer;
	/**
	 * Kept so the return slide starts from the same distance. It is 0 until a tap runs
	 * startSearchAnimation, so a 101 result before that moves nothing.
	 */
	private float slideOffset;

	private void startSearchAnimation() {
		slideOffset = UiUtils.dpToPx(this, 50.0F);
		TranslateAnimation slideAnimation = new TranslateAnimation(0, 0, 0,
				-slideOffset);
		slideAnimation.setDuration(300);
		// fillAfter keeps the layout drawn at the raised position after the animation ends.
		slideAnimation.setFillAfter(true);
		slideAnimation.setAnimationListener(new MedicineQueryStartAnimListener(
				this));
		rootLayout.startAnimation(slideAnimation);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_medicine_query_start);
		setTitle(R.string.medicine_query);
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		searchContainer = (LinearLayout) findViewById(R.id.ll_search_outer);
	}

	@Override
	protected void initListeners() {
		searchContainer.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_search_outer:
			startSearchAnimation();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 101:
			TranslateAnimation slideAnimation = new TranslateAnimation(0, 0,
					-slideOffset, 0);
			slideAnimation.setDuration(100);
			// Without fill, the layout rests at its real position once the return slide ends.
			slideAnimation.setFillAfter(false);
			rootLayout.startAnimation(slideAnimation);
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
