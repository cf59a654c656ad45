/*
 * Handles a poll for new chat messages in FastInquryActivity. Each message in the reply is tagged
 * with the current doctor and marked incoming. It is then added to the shared message list, stored
 * through chatDao and scrolled into view. The pull-to-refresh header is closed on every path,
 * including failure.
 */
package com.zenviro.patient.view;

import com.google.gson.Gson;
import com.zenviro.patient.domain.RcvMsg;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FastInquiryPollListener implements ResultCallback {
    final FastInquryActivity owner;

    FastInquiryPollListener(FastInquryActivity fastInquryActivity) {
        this.owner = fastInquryActivity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            if (1 == result.getInt("status")) {
                Gson gson = new Gson();
                JSONArray newMessages = result.optJSONArray("success");
                if (newMessages.length() != 0) {
                    for (int i = 0; i < newMessages.length(); i++) {
                        RcvMsg rcvMsg = gson.fromJson(newMessages.opt(i).toString(), RcvMsg.class);
                        // docid comes from the activity, not the reply, and Oldirect is set to 1
                        // for every polled message.
                        rcvMsg.setDocid(owner.docId);
                        rcvMsg.setOldirect(1);
                        owner.messages.add(rcvMsg);
                        owner.chatDao.insert(rcvMsg);
                        // The redraw and scroll run once per message, so the list ends positioned
                        // at the last message added.
                        owner.messageAdapter.notifyDataSetChanged();
                        owner.messageList.getRefreshableView().setSelection(owner.messageAdapter.getCount());
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This also runs after a JSONException, so the refresh header closes even when the reply
        // could not be read.
        owner.messageList.onRefreshComplete();
    }

    @Override
    public void onFailure(JSONObject result) {
        owner.messageList.onRefreshComplete();
    }
}
