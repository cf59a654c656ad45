/*
 * Dialog button handler that retries login by calling the owner's loginWithAppId, whichever button
 * index arrives.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

class LoginRetryDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity owner;

    LoginRetryDialogListener(LoginActivity loginActivity) {
        this.owner = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.loginWithAppId();
    }
}
