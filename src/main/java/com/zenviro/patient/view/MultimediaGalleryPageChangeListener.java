/*
 * Moves the page indicator as the ViewPager changes page. Every dot is reset to gray, the dot at
 * the selected index turns green, and then activity.audioCallback is told, if one is set.
 */
package com.zenviro.patient.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zenviro.patient.R;

/**页面切换监听*/	
class MultimediaGalleryPageChangeListener implements ViewPager.OnPageChangeListener
{
	MultimediaGalleryPageChangeListener(MultimediaGalleryActivity activity, ImageView[] indicatorViews)
	{
		this.activity = activity;
		this.dotViews = indicatorViews;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int index){
		//使所有点都为灰色
		for(int i = 0; i < this.dotViews.length; i++){
			this.dotViews[i].setBackgroundResource(R.drawable.dot_gray);
		}
		//设置选中的界面点为绿色
			this.dotViews[index].setBackgroundResource(R.drawable.dot_green);
		if (this.activity.audioCallback != null)
			this.activity.audioCallback.onPageSelected();
	}

	final MultimediaGalleryActivity activity;
	private final ImageView[] dotViews;
}
