/*
 * Merges one page of consultations from the server into ConsultationListActivity. With status 1
 * and a non-empty "success" array, entries are parsed through ConsultationListTypeToken. Entries
 * already in activity.consultations are skipped, the rest are appended, and the adapter is
 * notified. An empty page shows a no-data text, plus a "no more data" toast after page 1. A bad
 * status or a failed request only sets the error text, with no toast. All paths stop the refresh
 * animation.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.Consultation;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ConsultationListCallback implements ResultCallback {

    final ConsultationListActivity activity;

    ConsultationListCallback(ConsultationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (1 == result.optInt("status")) {
            JSONArray jsonData = result.optJSONArray("success");
            if (jsonData != null && jsonData.length() > 0) {
                List<Consultation> list = new com.google.gson.Gson().fromJson(jsonData.toString(),
                        new ConsultationListTypeToken(this).getType());
                List<Consultation> removes = new ArrayList<Consultation>();
                for (Consultation item : list) {
                    if (activity.consultations.contains(item)) {
                        removes.add(item);
                    }
                }
                // Matches are collected first and removed afterwards. Removing from list while the
                // for-each loop walks it would throw ConcurrentModificationException.
                list.removeAll(removes);
                activity.consultations.addAll(list);
                activity.adapter.notifyDataSetChanged();
            } else {
                if (activity.page > 1) {
                    UiUtils.showToastById(activity, R.string.no_more_data);
                }
                activity.emptyText.setText(R.string.no_data_now);
            }
        } else {
            activity.emptyText.setText(R.string.get_data_error);
        }
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFailure(JSONObject errObj) {
        activity.emptyText.setText(R.string.get_data_error);
        activity.listView.onRefreshComplete();
    }
}
