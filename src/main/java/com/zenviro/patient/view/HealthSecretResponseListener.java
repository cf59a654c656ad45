/*
 * Merges one page of health-secret questions into the owner's list. A status-1 reply always
 * advances page, then parses the "success" array with Gson. Entries already in owner.items are
 * dropped and the rest are appended. Every path ends the pull-to-refresh spinner.
 */
package com.zenviro.patient.view;

import com.google.gson.Gson;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.HealthSecret;
import com.zenviro.patient.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载健康私房回调接口回调
 */
class HealthSecretResponseListener implements ResultCallback {
    final HealthSecretActivity owner;

    HealthSecretResponseListener(HealthSecretActivity healthSecretActivity) {
        this.owner = healthSecretActivity;
    }

    @Override
    public void onSuccess(JSONObject jObject) {
        int status = jObject.optInt("status");
        if (1 == status) {
            // page advances on any status-1 reply, including one with an empty array.
            owner.page++;
            JSONArray array = jObject.optJSONArray("success");
            if (array.length() > 0) {
                Gson gson = new Gson();
                List<HealthSecret> result = gson.fromJson(array.toString(), new HealthSecretTypeToken(this).getType());
                List<HealthSecret> duplicate = new ArrayList<HealthSecret>();
                for (HealthSecret o : result) {
                    // contains compares with HealthSecret.equals, so whether a row counts as a
                    // repeat depends on that method.
                    if (owner.items.contains(o)) {
                        duplicate.add(o);
                    }
                }
                result.removeAll(duplicate);
                owner.items.addAll(result);
                owner.adapter.notifyDataSetChanged();
            } else {
                // An empty page changes only the empty-view text; the items already loaded stay.
                owner.emptyView.setText(R.string.no_data_now);
            }
        }
        // This is called on every onSuccess path, whatever the status, so the refresh indicator is
        // always released.
        owner.listView.onRefreshComplete();
    }

    @Override
    public void onFailure(JSONObject jObject) {
        owner.listView.onRefreshComplete();
        owner.emptyView.setText(R.string.get_data_error);
    }
}
