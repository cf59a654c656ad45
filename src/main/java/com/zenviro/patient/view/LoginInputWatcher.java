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

	@Override
	public void afterTextChanged(Editable paramEditable) {
		// Enabled only when both flags are false, which onTextChanged leaves after seeing a
		// non-empty username and a non-empty password.
		if ((!activity.keepLoggedIn) && (!activity.rememberPassword))
			activity.loginButton.setEnabled(true);
		else
			activity.loginButton.setEnabled(false);
	}

	@Override
	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	/**
	 * 根据对应输入框是否为空更新标志位
	 */
	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		// Compared by reference. Username text drives rememberPassword and password text drives
		// keepLoggedIn, each true when empty. Other fields change nothing.
		if (editText == activity.usernameInput) {
			if (paramCharSequence.length() > 0)
				activity.rememberPassword = false;
			else
				activity.rememberPassword = true;

		} else if (editText == activity.passwordInput) {
			if (paramCharSequence.length() > 0)
				activity.keepLoggedIn = false;
			else
				activity.keepLoggedIn = true;
		}
	}


	final LoginActivity activity;
}
