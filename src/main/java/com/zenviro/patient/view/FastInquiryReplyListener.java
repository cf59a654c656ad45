/*
 * Handles the reply to an image send in the fast-inquiry chat. When the reply's status is 1, it
 * builds a RcvMsg from the owner's state and the parsed reply and stores it through the owner's
 * chatDao. Any other status, and a failed request, store nothing.
 */
package com.zenviro.patient.view;

import com.google.gson.Gson;
import com.zenviro.patient.domain.FreeInqurySuccess;
import com.zenviro.patient.domain.RcvMsg;
import com.zenviro.patient.util.DateUtils;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONObject;

class FastInquiryReplyListener implements ResultCallback {
    final FastInquryActivity owner;

    FastInquiryReplyListener(FastInquryActivity fastInquryActivity) {
        this.owner = fastInquryActivity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        int status = result.optInt("status");
        if (status == 1) {
            RcvMsg message = new RcvMsg();
            message.setDocavator(owner.helper.get("docavator", String.class));
            message.setDocid(owner.docId);
            message.setOldirect(0);
            // The text of the stored message is the owner's lastImageUri, so that field must
            // already point at the image this reply belongs to.
            message.setOlmessage(owner.lastImageUri);
            message.setOlmold(1);
            message.setOlsendtime(DateUtils.getCurrentDateTime());
            Gson gson = new Gson();
            // The resource list comes from the reply's "success" object, not from the owner.
            FreeInqurySuccess uploaded = gson.fromJson(result.optJSONObject("success").toString(), FreeInqurySuccess.class);
            message.setOlresource(uploaded.getResource());
            owner.chatDao.insert(message);
        }
    }

    @Override
    public void onFailure(JSONObject result) {

    }
}
