/*
 * Pages ConsultationListActivity from pull gestures. A pull down sets page to 1, a pull up adds
 * one, and each then calls loadList with both flags false. Setting page first means
 * ConsultationListCallback sees the new value when it decides on the "no more data" toast.
 */
package com.zenviro.patient.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ConsultationListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ConsultationListActivity activity;

    ConsultationListRefreshListener(ConsultationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        activity.page = 1;
        activity.loadList(false, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 上拉加载更多
        activity.page += 1;
        activity.loadList(false, false);
    }
}
