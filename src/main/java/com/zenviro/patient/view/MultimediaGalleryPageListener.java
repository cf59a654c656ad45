/*
 * On each page selection, grays every indicator dot, turns the dot for the new page green, and
 * then notifies activity.audioCallback when it is not null. Scroll callbacks are ignored.
 */
package com.zenviro.patient.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zenviro.patient.R;

/**
 * Gallery翻页监听
 * 
 */
class MultimediaGalleryPageListener implements ViewPager.OnPageChangeListener {
	MultimediaGalleryPageListener(MultimediaGalleryActivity activity,
			ImageView[] imageViews) {
		this.activity = activity;
		this.dotViews = imageViews;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		for (int i = 0; i < this.dotViews.length; i++)
			this.dotViews[i].setBackgroundResource(R.drawable.dot_gray);//默认初始灰色
		// The array needs one dot per page. Selecting page 0 of four turns dot 0 green and leaves
		// dots 1 to 3 gray.
		this.dotViews[index].setBackgroundResource(R.drawable.dot_green);
		if (this.activity.audioCallback != null)
			this.activity.audioCallback.onPageSelected();//通知页面已切换
	}

	final MultimediaGalleryActivity activity;
	private final ImageView[] dotViews;
}
