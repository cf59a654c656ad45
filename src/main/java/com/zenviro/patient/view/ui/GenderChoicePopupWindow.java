/*
 * Reuses ChoicePopupWindow with two rows whose view ids let the listener tell male from female,
 * plus the inherited cancel row.
 */
package com.zenviro.patient.view.ui;

import android.app.Activity;
import android.view.View;

import com.zenviro.patient.R;

/** 选择性别的底部选择框：男(tv_male)、女(tv_female) */
public class GenderChoicePopupWindow extends ChoicePopupWindow {

	public GenderChoicePopupWindow(Activity activity, View.OnClickListener listener) {
		super(activity, listener, new int[] { R.id.tv_male, R.id.tv_female }, "男", "女");
	}
}
