package com.zenviro.patient.view;

import android.widget.ListView;

import com.google.gson.Gson;
import com.zenviro.patient.domain.RcvMsg;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FastInquiryHistoryListener implements ResultCallback {
    final FastInquryActivity owner;

    FastInquiryHistoryListener(FastInquryActivity fastInquryActivity) {
        this.owner = fastInquryActivity;
    }

    @Override
    public void onSuccess(JSONObject jObject) {
        try {
            if (1 == jObject.getInt("status")) {
                Gson json = new Gson();
                JSONArray jArray = jObject.optJSONArray("success");
                if (jArray.length() != 0) {
                    for (int i = 0; i < jArray.length(); i++) {
                        RcvMsg rcvMsg = json.fromJson(jArray.opt(i).toString(), RcvMsg.class);
                        rcvMsg.setDocid(owner.docId);
                        rcvMsg.setOldirect(1);
                        owner.messages.add(rcvMsg);
                        owner.chatDao.insert(rcvMsg);
                        owner.messageAdapter.notifyDataSetChanged();
                        ((ListView) owner.messageList.getRefreshableView()).setSelection(owner.messageAdapter.getCount());
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.messageList.onRefreshComplete();
    }

    @Override
    public void onFailure(JSONObject jObject) {
        owner.messageList.onRefreshComplete();
    }
}
