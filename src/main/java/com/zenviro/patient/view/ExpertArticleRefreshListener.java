/*
 * Pull-to-refresh listener for the article's scroll view that requests the comment page at the
 * activity's nextPage. The page number is read at pull time, so any earlier advance of nextPage is
 * reflected.
 */
package com.zenviro.patient.view;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听器
 * 
 */
class ExpertArticleRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final ExpertArticleActivity activity;

    ExpertArticleRefreshListener(ExpertArticleActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads comments for the current nextPage, with both flags false.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadComments(activity.nextPage, false, false);
    }
    
}
