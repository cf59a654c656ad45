/*
 * Handles the bind-doctor response. On status 1 it toasts, switches the bind button to its gray
 * look, sets bindStatus to 1 and opens MyDoctorActivity. Other statuses change nothing, and a
 * failure only logs.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.DocInfo;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;

import org.json.JSONObject;

/**
 * 绑定医生的回调
 * 
 */
class BindDoctorCallback implements ResultCallback {
    final DocInfoActivity activity;

    BindDoctorCallback(DocInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        int status = result.optInt("status");
        if (1 == status) {
            activity.showBindSuccessToast();
            // These view changes match case 1 of DocInfoHandler, so a fresh bind looks the same as
            // a doctor loaded as already bound.
            activity.choiceBindingView.setVisibility(View.VISIBLE);
            activity.bindingLayout.setVisibility(View.VISIBLE);
            activity.choiceBindingView.setText(R.string.binding_doc);
            activity.bindingLayout.setBackgroundResource(R.drawable.bg_gary_background);
            activity.bindStatus = 1;
            
            JSONObject jsonObj = result.optJSONObject("success");
            Intent intent = new Intent(activity, MyDoctorActivity.class);
            Gson gson = new Gson();
            if (null != jsonObj) {
                DocInfo myDoc = gson.fromJson(jsonObj.toString(), DocInfo.class);
                // The "doctor" extra is added only when a success object came back, so
                // MyDoctorActivity may receive no doctor.
                intent.putExtra("doctor", myDoc);
            }
            
            // If MyDoctorActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the
            // activities above it instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(JSONObject erroInfo) {
        Logger.error("dev", "Bind Failure!");
    }
    
}
