/*
 * Lets the back key close the loading dialog of the doctor screen while the dialog is showing and
 * the activity is not finishing.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** 加载对话框返回按键监听*/	
class MyDoctorDialogKeyListener implements DialogInterface.OnKeyListener
{
	MyDoctorDialogKeyListener(MyDoctorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (!this.activity.isFinishing())
				&& (this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
			this.activity.loadingDialog.dismiss();
		// Returning false leaves the key event unconsumed, so the dialog's own back handling still
		// runs.
		return false;
	}

	final MyDoctorActivity activity;
}
