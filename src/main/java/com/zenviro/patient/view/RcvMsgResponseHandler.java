/*
 * Stores received messages from a reply. On status 1, each element of the success array is parsed
 * by Gson into an RcvMsg. Each message is tagged with the docid from the activity's helper store
 * and inserted through the MessageDao given at construction. A failed request does nothing.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.db.dao.MessageDao;
import com.zenviro.patient.domain.RcvMsg;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RcvMsgResponseHandler implements ResultCallback {
    final NoticeActivity activity;
    private final MessageDao messageDao;

    RcvMsgResponseHandler(NoticeActivity activity, MessageDao messageDao) {
        this.activity = activity;
        this.messageDao = messageDao;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // getInt throws JSONException when status is missing or not numeric; the catch below
            // prints it, and nothing is stored.
            int status = response.getInt("status");
            if (1 == status) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                JSONArray rcvmsgs = response.optJSONArray("success");
                if (rcvmsgs.length() != 0) {
                    for (int i = 0; i < rcvmsgs.length(); i++) {
                        Object reply = rcvmsgs.opt(i);
                        // Each element is turned back into JSON text so Gson can map it onto
                        // RcvMsg.
                        RcvMsg rMsg = gson.fromJson(reply.toString(), RcvMsg.class);
                        // Every message in the batch gets the same docid value from the helper.
                        rMsg.setDocid(activity.helper.get("docid", Integer.class));
                        messageDao.insert(rMsg);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject response) {
    }
}
