/*
 * On a pull, labels the refresh header with the current abbreviated date and time, then requests
 * the next page of messages without a loading dialog.
 */
package com.zenviro.patient.view.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class MessageRefreshListener implements OnRefreshListener<ListView> {
	final MyMessageFragment owner;

	MessageRefreshListener(MyMessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(owner.context,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// owner.page is already one past the last page fetched, so a pull continues paging instead
		// of starting again from page 1.
		owner.loadMessages(owner.page, false, false);
	}
}
