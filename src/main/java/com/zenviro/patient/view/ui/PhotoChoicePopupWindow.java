/*
 * Unlike the gender and share variants it accepts any Context. Its listener receives either row
 * and checks getId() to tell them apart.
 */
package com.zenviro.patient.view.ui;

import android.content.Context;
import android.view.View;

import com.zenviro.patient.R;

/** 更换头像的底部选择框：拍照(tv_photo)、从相册选择(tv_select) */
public class PhotoChoicePopupWindow extends ChoicePopupWindow {

	public PhotoChoicePopupWindow(Context context, View.OnClickListener listener) {
		super(context, listener, new int[] { R.id.tv_photo, R.id.tv_select }, "拍照", "从相册选择");
	}
}
