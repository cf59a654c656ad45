/*
 * Lets Back close a LoginTask's progress dialog, which is otherwise not cancelable. Only the
 * dialog goes away: the request keeps running and its handlers still fire.
 */
package com.zenviro.patient.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyCancelListener implements DialogInterface.OnKeyListener {

	final LoginTask owner;

	KeyCancelListener(LoginTask owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			owner.dismissProgress();
		}
		// Returning false leaves the key event unconsumed, so the dialog still handles it as
		// usual.
		return false;
	}
}
