/*
 * Connects the waterfall list's pull gestures to ExpertEducationFragment: pulling down reloads
 * page 1, whose results go on top, and pulling up requests the fragment's next page; neither shows
 * a loading dialog.
 */
package com.zenviro.patient.view.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.huewu.pla.lib.MultiColumnListView;

class EducationRefreshListener implements
		OnRefreshListener2<MultiColumnListView> {
	final ExpertEducationFragment fragment;

	EducationRefreshListener(ExpertEducationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
		fragment.loadEducationList(1, false, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
		fragment.loadEducationList(fragment.page, false, false);
	}

}
