/*
 * Refreshes the disease field's remaining-character hint after every edit.
 */
package com.zenviro.patient.view;

import android.text.Editable;
import android.text.TextWatcher;

/** 疾病输入监听：在 tv_disease_also 中显示还可输入的字数（ed_disease 最多20字） */
class DiseaseWatcher implements TextWatcher {
	static final int MAX_LENGTH = 20;
	final ReviewFromPatientActivity activity;

	DiseaseWatcher(ReviewFromPatientActivity activity) {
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
		// The hint is 20 minus the length, with no clamping: 7 typed shows 13, and text longer
		// than 20 shows a negative number.
		activity.diseaseAlsoView.setText("还可输入" + (MAX_LENGTH - s.length()) + "字");
	}
}
