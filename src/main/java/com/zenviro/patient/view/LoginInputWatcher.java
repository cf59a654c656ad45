/*
 * Keeps the login button enabled only while both the username and the password field hold text.
 * One watcher is attached per field. onTextChanged updates the matching empty flag on the
 * activity, and afterTextChanged then reads both flags to set the button.
 */
package com.zenviro.patient.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框文本变化监听器
 */
class LoginInputWatcher implements TextWatcher {
	private EditText editText;

	LoginInputWatcher(LoginActivity loginActivity, EditText editText) {
		this.activity = loginActivity;
		this.editText = editText;
	}

	/**
	 * This relies on TextWatcher calling onTextChanged before afterTextChanged, so the flag for
	 * this edit is already updated when it is read.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if ((!activity.passwordEmpty) && (!activity.usernameEmpty))
			activity.loginButton.setEnabled(true);
		else
			activity.loginButton.setEnabled(false);
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int before, int count) {
	}

	/**
	 * 根据对应输入框是否为空更新标志位
	 */
	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		// Compared by reference. Username text drives usernameEmpty and password text drives
		// passwordEmpty, each true when empty. Other fields change nothing.
		if (editText == activity.usernameInput) {
			if (s.length() > 0)
				activity.usernameEmpty = false;
			else
				activity.usernameEmpty = true;

		} else if (editText == activity.passwordInput) {
			if (s.length() > 0)
				activity.passwordEmpty = false;
			else
				activity.passwordEmpty = true;
		}
	}


	final LoginActivity activity;
}
