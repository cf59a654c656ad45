/*
 * Turns a pull on the comment scroll view into a request for the next page of comments. nextPage
 * is advanced by CommentListCallback only after a page loads successfully.
 */
package com.zenviro.patient.view;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class ArticleRefreshListener implements OnRefreshListener<ScrollView> {

    final FFmpegPreviewActivity activity;

    ArticleRefreshListener(final FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadComments(activity.nextPage, false, false);
    }
}
