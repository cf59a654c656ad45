/*
 * Keeps a ViewPager from reacting to touch. Both methods return false, so the pager never takes or
 * handles a swipe, and touches still reach the pages' own views.
 */
package com.zenviro.patient.view.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 禁止手指滑动翻页的ViewPager，只能用setCurrentItem切换 */
public class BanSlidingViewPager extends ViewPager {

	public BanSlidingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}
}
