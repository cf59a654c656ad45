/*
 * Handles the login reply by branching on success.type when status is 1. Type 0 shows the
 * wrong-credentials hint. Type 1 saves the doctor's app id and the trimmed password, then passes
 * the reply to handleLoginResult. Type 2 turns the "data" array into docname/appid maps for
 * showDoctorPicker. Any parse error gives a wrong-credentials toast instead.
 */
package com.zenviro.patient.view;

import android.view.View;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录回调处理
 */
class LoginResponseListener implements ResultCallback {
    final LoginActivity owner;

    LoginResponseListener(LoginActivity loginActivity) {
        owner = loginActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // getInt and the other get calls throw on missing keys or wrong types, and the catch
            // below handles every such case.
            int status = response.getInt("status");
            if (1 == status) {
                JSONObject success = response.getJSONObject("success");
                int type = success.getInt("type");
                // A status other than 1, or a type other than 0, 1 or 2, falls through with no
                // visible change.
                if (type == 0) {
                    owner.errorHint.setVisibility(View.VISIBLE);
                    owner.errorHint.setText(R.string.user_or_pass_error);
                } else if (1 == type) {
                    //单版
                    String appId = response.getJSONObject("success").getJSONObject("data").getJSONObject("doctor").getString("appid");
                    owner.helper.put("appid", appId);
                    // The password is trimmed before being saved, so leading and trailing spaces
                    // typed by the user are not stored.
                    owner.helper.put("password", owner.passwordInput.getText().toString().trim());
                    owner.handleLoginResult(response);
                } else if (2 == type) {
                    //多版,显示选择医生
                    JSONArray doctors = success.getJSONArray("data");
                    List<Map<String, String>> doctorList = new ArrayList<Map<String, String>>();
                    for (int i = 0; i < doctors.length(); i++) {
                        // Names are decoded with TextUtil.decode before display. App ids are
                        // stored as received.
                        String docName = TextUtil.decode(((JSONObject) doctors.get(i)).getString("docname"));
                        String appId = ((JSONObject) doctors.get(i)).getString("appid");
                        Map<String, String> doctor = new HashMap<String, String>();
                        doctor.put("docname", docName);
                        doctor.put("appid", appId);
                        doctorList.add(doctor);
                    }
                    // No login is completed here. The choice made in the picker, and any later
                    // login, happen elsewhere.
                    owner.showDoctorPicker(doctorList);
                }
            }
        } catch (JSONException e) {
            // A malformed reply is reported as wrong credentials, the same message as type 0.
            UiUtils.showToastById(owner, R.string.user_or_pass_error);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject response) {
        UiUtils.showToastById(owner, R.string.login_fail);
    }
}
