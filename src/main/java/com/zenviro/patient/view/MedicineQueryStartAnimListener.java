/*
 * Once the start animation ends, opens MedicineQueryActivity for a result with request code 101
 * and replaces the default transition with the top-in and top-out animations.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.animation.Animation;

import com.zenviro.patient.R;

/**动画结束时执行相应操作*/	
class MedicineQueryStartAnimListener implements Animation.AnimationListener
{
	MedicineQueryStartAnimListener(MedicineQueryStartActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		Intent intent = new Intent(this.activity, MedicineQueryActivity.class);//跳转到药品查询
		this.activity.startActivityForResult(intent, 101);
		// overridePendingTransition applies to the activity start just requested, so it must come
		// right after startActivityForResult.
		this.activity.overridePendingTransition(R.anim.animation_top_in_two, R.anim.animation_top_out);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	final MedicineQueryStartActivity activity;
}
