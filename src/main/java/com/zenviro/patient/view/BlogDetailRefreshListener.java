/*
 * Handles the detail screen's pull-to-refresh gesture by moving to the next page and requesting
 * it; BlogDetailCallback then appends that page's replies.
 */
package com.zenviro.patient.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class BlogDetailRefreshListener implements OnRefreshListener<ListView> {
	final BlogDetailActivity activity;
	BlogDetailRefreshListener(BlogDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The counter is incremented before loadDetail, so the request uses the new page number.
		activity.page++;
		activity.loadDetail(false, false);
	}
}
