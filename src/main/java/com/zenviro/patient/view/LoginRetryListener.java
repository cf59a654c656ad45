/*
 * Handles the reply to a login with a chosen app id. On status 1 it saves credentials unless the
 * type is 0, then always passes the reply to handleLoginResult.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class LoginRetryListener implements ResultCallback {
    final LoginActivity owner;

    LoginRetryListener(LoginActivity loginActivity) {
        this.owner = loginActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (1 == response.optInt("status")) {
            // A type-0 reply is still forwarded below, but credentials are not saved for it.
            if (response.optJSONObject("success").optInt("type") != 0) {
                owner.saveCredentials();
            }
            // A status other than 1 skips this call and shows nothing.
            owner.handleLoginResult(response);
        }
    }

    @Override
    public void onFailure(JSONObject response) {
        UiUtils.showToastById(owner, R.string.login_fail);
    }
}
