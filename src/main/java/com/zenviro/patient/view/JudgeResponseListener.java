/*
 * Applies one page of patient reviews to owner.judges. The first page replaces the list. Later
 * pages first drop matching old entries and then append the new ones. page advances only after a
 * non-empty page is applied, and the refresh spinner is released on every path.
 */
package com.zenviro.patient.view;

import com.google.gson.Gson;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.Judge;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class JudgeResponseListener implements ResultCallback {
    final JudgeFromPatientActivity owner;

    JudgeResponseListener(JudgeFromPatientActivity judgeFromPatientActivity) {
        this.owner = judgeFromPatientActivity;
    }

    @Override
    public void onSuccess(JSONObject jObject) {
        int status = jObject.optInt("status");
        if (1 == status) {
            JSONArray array = jObject.optJSONArray("success");
            if (array.length() > 0) {
                Gson gson = new Gson();
                List<Judge> result = gson.fromJson(array.toString(), new JudgeTypeToken(this).getType());
                // page is 1 after a pull-down reset, so that case takes the replace branch below.
                if (owner.page > 1) {
                    List<Judge> duplicate = new ArrayList<Judge>();
                    for (Judge o : result) {
                        if (owner.judges.contains(o)) {
                            duplicate.add(o);
                        }
                    }
                    // Matches are removed from the existing list, not from result. Each repeated
                    // review therefore keeps the fresh copy, now moved to the end.
                    owner.judges.removeAll(duplicate);
                    owner.judges.addAll(result);
                } else {
                    // Clearing before adding keeps a first-page load from stacking on old rows.
                    owner.judges.clear();
                    owner.judges.addAll(result);
                }
				owner.adapter.notifyDataSetChanged();
                // Advancing only here means an empty or failed reply leaves page unchanged, so the
                // next pull-up asks for the same page again.
                owner.page++;
            } else {
                owner.emptyView.setText(R.string.get_data_error);
                UiUtils.showToastById(owner, R.string.no_more_data);
            }
        } else {
            UiUtils.showToastById(owner, R.string.get_data_error);
        }
        // Every onSuccess path reaches this line, so the pull-to-refresh indicator never stays
        // spinning.
        owner.listView.onRefreshComplete();
    }

    @Override
    public void onFailure(JSONObject jObject) {
        owner.listView.onRefreshComplete();
        UiUtils.showToastById(owner, R.string.get_data_error);
    }
}
