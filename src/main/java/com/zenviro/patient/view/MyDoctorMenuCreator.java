/*
 * Builds the swipe menu for rows of the doctor list. Rows of view type 0 get one "解除\n绑定" item, 90
 * dp wide with a white title at size 18. Other view types get an empty menu.
 */
package com.zenviro.patient.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.zenviro.patient.util.UiUtils;

/** 我的医生列表滑动菜单创建设置 */
class MyDoctorMenuCreator implements SwipeMenuCreator
{
	MyDoctorMenuCreator(MyDoctorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu)
	{
		switch (menu.getViewType()){
			default:
				break;
			case 0:
				SwipeMenuItem unbindItem = new SwipeMenuItem(this.activity);
				// Color.rgb(249, 63, 37) is an opaque red-orange.
				unbindItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
				unbindItem.setWidth(UiUtils.dpToPx(this.activity, 90.0F));
				unbindItem.setTitle("解除\n绑定");
				unbindItem.setTitleSize(18);
				unbindItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(unbindItem);
		}


	}

	final MyDoctorActivity activity;
}
