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
    public void onSuccess(JSONObject jObject) {
        int status = jObject.optInt("status");
        if (status == 1) {
            RcvMsg m = new RcvMsg();
            m.setDocavator((String) owner.helper.get("docavator", String.class));
            m.setDocid(owner.docId);
            m.setOldirect(0);
            m.setOlmessage(owner.lastImageUri);
            m.setOlmold(1);
            m.setOlsendtime(DateUtils.getCurrentDateTime());
            Gson json = new Gson();
            FreeInqurySuccess inqurySucc = json.fromJson(jObject.optJSONObject("success").toString(), FreeInqurySuccess.class);
            m.setOlresource(inqurySucc.getResource());
            owner.chatDao.insert(m);
        }
    }

    @Override
    public void onFailure(JSONObject jObject) {

    }
}
