/*
 * Holds a search entry panel that, when tapped, turns the main colour and slides the whole screen
 * up 50dp. When the activity answering request 101 returns, the panel goes back to grey and the
 * screen slides back down. offsetY is computed on the slide up and reused for the slide down, so
 * both moves cover the same distance.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.UiUtils;

public class SearchStartActivity extends BaseActivity {

	private LinearLayout outerLayout;
	private float offsetY;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_search_start);
		setTitleText(R.string.register);
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		outerLayout = (LinearLayout) findViewById(R.id.ll_search_outer);
	}

	@Override
	protected void initListeners() {
		outerLayout.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {

	}

	private void startSlideUp(){
		offsetY = UiUtils.dpToPx(this,50.0f);
		TranslateAnimation animations = new TranslateAnimation( 0,0,0,-offsetY);
		animations.setDuration(500);
		// fillAfter keeps the screen at its shifted position after the 500ms animation ends.
		animations.setFillAfter(true);
		animations.setAnimationListener(new SearchStartAnimationListener(this));
		rootLayout.startAnimation(animations);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case 101:
			outerLayout.setBackgroundColor(getResources().getColor(R.color.BACK_GRAY));
			TranslateAnimation trans = new TranslateAnimation( 0,0,-offsetY,0);
			trans.setDuration(100);
			// With fillAfter off, the view rests at its normal layout position after this 100ms
			// move.
			trans.setFillAfter(false);
			rootLayout.startAnimation(trans);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.ll_search_outer:
			outerLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
			startSlideUp();
			break;
		}
	}
}
