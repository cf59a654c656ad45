/*
 * Sets the activity's gender text to the male or female string, depending on which option view was
 * clicked. The gender popup is dismissed after every click, including clicks from other views,
 * which leave the text unchanged.
 */
package com.zenviro.patient.view;

import android.view.View;

import com.zenviro.patient.R;

/**点击监听修改对应性别信息*/	
class GenderOptionClickListener implements View.OnClickListener
{
	GenderOptionClickListener(MyInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			default:
				break;
			case R.id.tv_male:
				this.activity.sexText.setText(R.string.male);
				break;
			case R.id.tv_female:
				this.activity.sexText.setText(R.string.female);
		}
		this.activity.genderPopup.dismiss();
	}

	final MyInfoActivity activity;
}
