/*
 * Builds the swipe menu for each notice row. The menu has one delete item with a fixed background
 * color and a width of 90dp, converted to pixels for the activity by UiUtils.dpToPx. Its title is
 * size 18 and white. Taps on the item are handled by NoticeSwipeMenuItemClickListener.
 */
package com.zenviro.patient.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.zenviro.patient.util.UiUtils;

class NoticeSwipeMenuCreator implements SwipeMenuCreator {
	final NoticeActivity activity;

	NoticeSwipeMenuCreator(NoticeActivity activity) {
		this.activity = activity;
	}

	// 创建swipe item view
	@Override
	public void create(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity);

		// set item background
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// set item width
		deleteItem.setWidth(UiUtils.dpToPx(activity, 90.0F));
		// set item title
		deleteItem.setTitle("删除");
		// set item title fontsize
		deleteItem.setTitleSize(18);
		// set item title font color
		deleteItem.setTitleColor(Color.WHITE);
		// add to menu

		menu.addMenuItem(deleteItem);
	}
}
