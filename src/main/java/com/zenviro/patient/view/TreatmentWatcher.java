/*
 * Refreshes the treatment field's remaining-character hint after every edit.
 */
package com.zenviro.patient.view;

import android.text.Editable;
import android.text.TextWatcher;

/** 治疗方式输入监听：在 tv_treatment_also 中显示还可输入的字数（ed_treatment 最多50字） */
class TreatmentWatcher implements TextWatcher {
	static final int MAX_LENGTH = 50;
	final ReviewFromPatientActivity activity;

	TreatmentWatcher(ReviewFromPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The hint is 50 minus the length, with no clamping: 12 characters give 还可输入38字, and text
		// longer than 50 shows a negative number.
		activity.treatmentAlsoView.setText("还可输入" + (MAX_LENGTH - s.length()) + "字");
	}
}
