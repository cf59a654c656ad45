/*
 * Handles a pull on the message list. With pages left, pageIndex is advanced and a load is posted
 * 500 ms later; otherwise a no-more-data message is posted. E.g. pageIndex 2 of totalPages 3 loads
 * page 3; at 3 of 3 it ends.
 */
package com.zenviro.patient.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class LoadMoreRefreshListener implements OnRefreshListener<ListView> {

    final FastInquryActivity activity;

    LoadMoreRefreshListener(final FastInquryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.pageIndex < activity.totalPages) {
            activity.pageIndex++;
            activity.handler.postDelayed(new LoadMoreRunnable(this), 500);
        } else {
            activity.handler.postDelayed(new EndOfDataRunnable(this), 500);
        }
    }
}
