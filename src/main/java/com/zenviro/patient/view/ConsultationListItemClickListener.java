/*
 * Opens ConsultationDetailActivity for a tapped consultation and passes that entry's chatsuid.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ConsultationListItemClickListener implements AdapterView.OnItemClickListener {

    final ConsultationListActivity activity;

    ConsultationListItemClickListener(ConsultationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ConsultationDetailActivity.class);
        // 列表带有下拉刷新头部，位置需减一
        intent.putExtra("chatsuid", activity.consultations.get(position - 1).getChatsuid());
        activity.startActivity(intent);
    }
}
