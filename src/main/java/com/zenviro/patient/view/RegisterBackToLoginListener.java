/*
 * Dialog button that opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities above an
 * existing login screen are closed, then finishes the register screen.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;
import android.content.Intent;

class RegisterBackToLoginListener implements DialogInterface.OnClickListener {
	final RegisterActivity activity;

	RegisterBackToLoginListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
	}
}
