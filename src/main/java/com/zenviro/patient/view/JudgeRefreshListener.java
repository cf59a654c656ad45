/*
 * Starts a review reload on either pull direction. Pulling down first resets page to 1, which
 * JudgeResponseListener treats as "replace the list".
 */
package com.zenviro.patient.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JudgeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final JudgeFromPatientActivity owner;

    JudgeRefreshListener(JudgeFromPatientActivity judgeFromPatientActivity) {
        this.owner = judgeFromPatientActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With page at 1, the response handler clears owner.judges instead of merging into it.
        owner.page = 1;
        owner.loadJudges(false, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is left at the value the last successful load advanced it to, so this fetches the
        // next page.
        owner.loadJudges(false, true);
    }
}
