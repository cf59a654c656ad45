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
        UiUtils.showToastById(owner, R.string.get_data_error);
    }

    @Override
    public void onJsonResult(JSONObject result) {
        int statis = result.optInt("status");
        if (1 == statis) {
            JSONObject jObject = result.optJSONObject("success");
            Gson json = new Gson();
            FreeInqurySuccess inqurySucc = json.fromJson(jObject.toString(), FreeInqurySuccess.class);
            Intent intent = new Intent(owner, FastInquryActivity.class);
            intent.putExtra("inqury", inqurySucc);
            owner.messageDao = new MessageDao(owner.getApplicationContext());
            RcvMsg rcvMsg = new RcvMsg();
            rcvMsg.setOlmessage(inqurySucc.getMessagecontent());
            rcvMsg.setOldirect(inqurySucc.getSend());
            rcvMsg.setOlmold(inqurySucc.getMold());
            owner.docId = (Integer) owner.helper.get("docid", Integer.class);
            rcvMsg.setDocid(owner.docId);
            rcvMsg.setOlsendtime(inqurySucc.getChatstime());
            if (!(inqurySucc.getResource() == null || inqurySucc.getResource().size() == 0)) {
                rcvMsg.setOlresource(inqurySucc.getResource());
            }
            owner.messageDao.insert(rcvMsg);
            owner.fileStore.put("Fast", 1);
            owner.finish();
            owner.startActivity(intent);
        } else {
            UiUtils.showToast(owner, "" + TextUtil.decode(result.optString("error")));
        }
    }
}
