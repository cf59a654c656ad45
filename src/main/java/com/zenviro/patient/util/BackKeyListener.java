/*
 * Dismisses the owner's progress dialog when the back key goes down; returning false leaves the
 * event unconsumed, so the dialog's own handling still runs.
 */
package com.zenviro.patient.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	final AuthRequest owner;

	BackKeyListener(AuthRequest owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			owner.dismissProgress();
		}
		return false;
	}
}
