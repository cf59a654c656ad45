/*
 * Handles the phone account check during registration. On status 1, the success code is stored as
 * registerType and sets the form state. Code 0 enables the code button and shows the password
 * fields. Code 1 opens the bound-doctor dialog. Code 2 hides the password fields and enables the
 * code button. Status 0 shows an error toast.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class RegisterAccountCheckCallback implements ResultCallback {
	final RegisterActivity activity;

	RegisterAccountCheckCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {
			// Codes outside 0 to 2 only set registerType and change nothing else on screen.
			activity.registerType = response.optInt("success");
			switch (response.optInt("success")) {
				case 0:
					activity.getCodeView.setEnabled(true);
					activity.setPasswordFieldsVisible(true);
					break;
				case 1:
					activity.showBoundDoctorDialog();
					break;
				case 2: // 存在账户，未关联
					UiUtils.showToast(activity, "存在账户，未关联");
					activity.setPasswordFieldsVisible(false);
					activity.getCodeView.setEnabled(true);
					break;
			}

		} else if (response.optInt("status") == 0) {
			UiUtils.showToastById(activity, R.string.status_one);
		}

	}

	@Override
	public void onFailure(JSONObject response) {
		UiUtils.showToastById(activity, R.string.get_data_error);
	}
}
