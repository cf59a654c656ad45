/*
 * Handles the reply to starting a free inquiry. A JSON reply with status 1 is parsed into a
 * FreeInqurySuccess and saved as the first chat message. Then the fast-inquiry chat opens with
 * that inquiry, and this screen closes. Any other status shows the decoded server error. A
 * plain-text reply always counts as a failure.
 */
package com.zenviro.patient.view;

import android.content.Intent;

import com.google.gson.Gson;
import com.zenviro.patient.R;
import com.zenviro.patient.db.dao.MessageDao;
import com.zenviro.patient.domain.FreeInqurySuccess;
import com.zenviro.patient.domain.RcvMsg;
import com.zenviro.patient.util.LoginResultListener;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class FreeInquiryResponseListener implements LoginResultListener {
    final FreeInquryActivity owner;

    FreeInquiryResponseListener(FreeInquryActivity freeInquryActivity) {
        this.owner = freeInquryActivity;
    }

    @Override
    public void onTextResult(String result) {
        // A reply that is not JSON is never parsed. It only produces the generic error toast.
        UiUtils.showToastById(owner, R.string.get_data_error);
    }

    @Override
    public void onJsonResult(JSONObject result) {
        int status = result.optInt("status");
        // Status 1 is the only success case. Every other value falls through to the error toast
        // below.
        if (1 == status) {
            JSONObject success = result.optJSONObject("success");
            Gson gson = new Gson();
            FreeInqurySuccess inquiry = gson.fromJson(success.toString(), FreeInqurySuccess.class);
            Intent intent = new Intent(owner, FastInquryActivity.class);
            intent.putExtra("inqury", inquiry);
            owner.messageDao = new MessageDao(owner.getApplicationContext());
            RcvMsg rcvMsg = new RcvMsg();
            rcvMsg.setOlmessage(inquiry.getMessagecontent());
            rcvMsg.setOldirect(inquiry.getSend());
            rcvMsg.setOlmold(inquiry.getMold());
            // docId is read from the helper, then kept on the owner as well as being set on the
            // message.
            owner.docId = owner.helper.get("docid", Integer.class);
            rcvMsg.setDocid(owner.docId);
            rcvMsg.setOlsendtime(inquiry.getChatstime());
            // The resource list is copied only when it is non-null and non-empty, so an inquiry
            // with no attachments leaves olresource unset.
            if (!(inquiry.getResource() == null || inquiry.getResource().size() == 0)) {
                rcvMsg.setOlresource(inquiry.getResource());
            }
            owner.messageDao.insert(rcvMsg);
            // A "Fast" value of 1 is written to fileStore before the screen closes.
            owner.fileStore.put("Fast", 1);
            // finish is called before startActivity. The new screen still opens, because the
            // launch request is issued while this activity is still alive.
            owner.finish();
            owner.startActivity(intent);
        } else {
            // The error text is decoded with TextUtil.decode before display.
            UiUtils.showToast(owner, "" + TextUtil.decode(result.optString("error")));
        }
    }
}
