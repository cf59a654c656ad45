/*
 * Starts course loads from pull-to-refresh gestures. Both directions first send message 17 to the
 * fragment's handler and then call loadCourses. Pulling down passes true as the first argument and
 * pulling up passes false.
 */
package com.zenviro.patient.view.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class CourseRefreshListener implements OnRefreshListener2<ListView> {
	final DiseaseCourseFragment fragment;

	CourseRefreshListener(DiseaseCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.handler.sendEmptyMessage(17);
		fragment.loadCourses(true, false, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page counter is raised before the load starts, so each pull-up moves one page
		// further.
		fragment.page++;
		fragment.handler.sendEmptyMessage(17);
		fragment.loadCourses(false, false, false);
	}
}
