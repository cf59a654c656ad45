/*
 * Maps the list's two pull gestures onto loadBlogs. Pulling down reloads page 1 with the current
 * pageToken, while pulling up advances the page counter and loads that page with a null token.
 * BlogListCallback uses that null token to tell the two cases apart.
 */
package com.zenviro.patient.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class BlogListRefreshListener implements OnRefreshListener2<ListView> {
	final BlogListActivity activity;
	BlogListRefreshListener(BlogListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		// 下拉
		activity.loadBlogs(1, activity.pageToken, false, false);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		// 上拉
		activity.page++;
		activity.loadBlogs(activity.page, null, false, false);
	}
}
