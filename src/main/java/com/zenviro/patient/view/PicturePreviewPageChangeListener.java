/*
 * Keeps the preview activity's currentPosition in step with the selected ViewPager page and shows
 * a 1-based page counter as the title; scroll callbacks are ignored.
 */
package com.zenviro.patient.view;

import android.support.v4.view.ViewPager;

class PicturePreviewPageChangeListener implements ViewPager.OnPageChangeListener {
	final PicturePreviewActivity activity;

	PicturePreviewPageChangeListener(PicturePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		// For example, page index 0 of 5 shows the title 1/5.
		activity.setTitle((activity.currentPosition + 1) + "/"
				+ activity.pictureCount);
	}

}
