/*
 * When the animation ends, opens SearchMyDocActivity for a result with request code 101 and passes
 * the hint text under the "info" extra. It also swaps in the top-in and top-out transition
 * animations.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.animation.Animation;

import com.zenviro.patient.R;

/**动画结束时执行相应操作*/
class MyDoctorSearchAnimListener implements Animation.AnimationListener
{
	MyDoctorSearchAnimListener(MyDoctorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		Intent intent = new Intent(this.activity, SearchMyDocActivity.class);
		intent.putExtra("info", "输入医生姓名或疾病名称绑定医生");
		this.activity.startActivityForResult(intent, 101);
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

	final MyDoctorActivity activity;
}
