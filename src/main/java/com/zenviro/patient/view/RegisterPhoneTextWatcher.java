/*
 * Watches the registration phone field and acts when the text is exactly 11 characters. If
 * PhoneUtil accepts the number, the activity's account check starts; otherwise the field is
 * cleared and an error toast shows.
 */
package com.zenviro.patient.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenviro.patient.R;
import com.zenviro.patient.util.PhoneUtil;
import com.zenviro.patient.util.UiUtils;

class RegisterPhoneTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	RegisterPhoneTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 11) {
			if (PhoneUtil.isMobileNumber(s.toString())) {
				activity.checkPhoneNumber();
			} else {
				// Clearing the field calls afterTextChanged again with length 0, which the length
				// check ignores.
				activity.mobileEditText.setText("");
				UiUtils.showToastById(activity, R.string.phone_error);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
