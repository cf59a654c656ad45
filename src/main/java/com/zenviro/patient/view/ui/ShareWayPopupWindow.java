/*
 * Both rows go to the caller's listener, which tells them apart by view id. The cancel row comes
 * from ChoicePopupWindow.
 */
package com.zenviro.patient.view.ui;

import android.app.Activity;
import android.view.View;

import com.zenviro.patient.R;

/** 选择分享方式的底部选择框：微信好友(tv_friend)、朋友圈(tv_friend_circle) */
public class ShareWayPopupWindow extends ChoicePopupWindow {

	public ShareWayPopupWindow(Activity activity, View.OnClickListener listener) {
		super(activity, listener, new int[] { R.id.tv_friend, R.id.tv_friend_circle }, "微信好友", "朋友圈");
	}
}
