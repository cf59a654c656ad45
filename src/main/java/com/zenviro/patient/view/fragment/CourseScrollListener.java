/*
 * Reacts only to the list entering the touch-scroll state, by sending message 17 to the fragment's
 * handler.
 */
package com.zenviro.patient.view.fragment;

import android.widget.AbsListView;

class CourseScrollListener implements AbsListView.OnScrollListener {
	final DiseaseCourseFragment fragment;

	CourseScrollListener(DiseaseCourseFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Required by the interface; does nothing.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			// notify the fragment's handler once the user starts dragging the list
			fragment.handler.sendEmptyMessage(17);
		}
	}
}
