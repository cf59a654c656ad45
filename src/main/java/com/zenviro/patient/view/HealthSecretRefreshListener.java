/*
 * Drives paging for the health-secret pull-to-refresh list. Both directions stamp the current date
 * and time on the loading header and call loadQuestions. Pulling down first resets page to 1 and
 * empties the items. Pulling up keeps the page that HealthSecretResponseListener advanced last
 * time.
 */
package com.zenviro.patient.view;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HealthSecretRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HealthSecretActivity owner;

    HealthSecretRefreshListener(HealthSecretActivity healthSecretActivity) {
        this.owner = healthSecretActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label uses the system's short date and time format, for example an abbreviated
        // month, day and time.
        String label = DateUtils.formatDateTime(owner.getBaseContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting page before loading makes the response handler fetch from the first page
        // again.
        owner.page = 1;
        owner.items.clear();
        // The adapter is notified right after clearing, so the old rows vanish before the new
        // request returns.
        owner.adapter.notifyDataSetChanged();
        owner.loadQuestions(false, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(owner.getBaseContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Items and page are left untouched here, so the reply is appended to the current list.
        owner.loadQuestions(false, true);
    }
}
