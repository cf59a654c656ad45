/*
 * Keeps a row of indicator line images in step with the ViewPager: when a page is selected, every
 * line turns gray and the selected one turns blue.
 */
package com.zenviro.patient.view.fragment;

import android.support.v4.view.ViewPager;

import com.zenviro.patient.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
	final DoctorHomeFragment fragment;

	PageIndicatorListener(DoctorHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {

		for (int i = 0; i < fragment.lineViews.size(); i++) {
			fragment.lineViews.get(i).setImageResource(
					R.drawable.ic_line_gray);
		}
		// Assumes lineViews has an entry at every page index.
		fragment.lineViews.get(index).setImageResource(
				R.drawable.ic_line_blue);

	}
}
