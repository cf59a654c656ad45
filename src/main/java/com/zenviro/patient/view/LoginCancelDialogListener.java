/*
 * Dialog button handler with no action of its own. Pressing the button changes nothing on
 * LoginActivity.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

class LoginCancelDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity owner;

    LoginCancelDialogListener(LoginActivity loginActivity) {
        this.owner = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
