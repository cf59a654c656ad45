/*
 * Handles the server reply to a praise request for one MyBlogAdapter row. On a status of 1 it
 * reads success.data. "1" increments the item's praise count, marks it praised and refreshes the
 * list, while "2" and other values show toasts. A failed request shows a data-error toast.
 */
package com.zenviro.patient.view.adapter;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class PraiseCallback  implements ResultCallback{
    final  MyBlogAdapter adapter;
    /**
     * Fixed at request time; if the list changes before the reply, a different item may be
     * updated.
     */
    private final int position;

    PraiseCallback(MyBlogAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // Any status other than 1 is ignored silently, with no toast.
        if (1 == jsonObject.optInt("status")) {
            String isSuccess = jsonObject.optJSONObject("success").optString("data");
            if ("1".equals(isSuccess)) {
                // 点赞成功，更新点赞数
                adapter.items.get(position).setGood(adapter.items.get(position).getGood() + 1);
                adapter.items.get(position).setIsgood("1");
                adapter.notifyDataSetChanged();
            } else if ("2".equals(isSuccess)) {
                UiUtils.showToastById(adapter.context, R.string.praised_already);
            } else {
                UiUtils.showToastById(adapter.context, R.string.praise_error);
            }
        }
    }

    @Override
    public void onFailure(JSONObject jsonObject) {
        UiUtils.showToastById(adapter.context, R.string.get_data_error);
    }
}
