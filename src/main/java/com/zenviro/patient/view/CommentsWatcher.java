/*
 * Keeps the review screen's character counter in step with the comment text after every edit.
 */
package com.zenviro.patient.view;

import android.text.Editable;
import android.text.TextWatcher;

/** 评价内容输入监听：评价至少30字，在 tv_input 中显示还需输入或已输入的字数 */
class CommentsWatcher implements TextWatcher {
	final ReviewFromPatientActivity activity;

	CommentsWatcher(ReviewFromPatientActivity activity) {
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
		int length = s.length();
		// Below 30 characters it shows how many remain, so 12 typed gives 还需输入18字. From 30 on it
		// shows the number typed.
		if (length < 30) {
			activity.inputCountView.setText("还需输入" + (30 - length) + "字");
		} else {
			activity.inputCountView.setText("已输入" + length + "字");
		}
	}
}
