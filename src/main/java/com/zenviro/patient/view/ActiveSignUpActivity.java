/*
 * Sign-up form for an education item whose id arrives as the "eduid" extra. The phone field is
 * prefilled from helper's "cellphone" value, and the sign-up button stays disabled until both name
 * and phone are non-empty. A click submits only when the phone passes PhoneUtil.isMobileNumber.
 * The request carries eduid and the encoded, trimmed name as "content", and ActiveSignUpCallback
 * handles the reply.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.PhoneUtil;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

public class ActiveSignUpActivity extends BaseActivity implements TextWatcher {

	private EditText etPhone;
	private EditText etName;
	private Button btnSignUp;
	private String eduId;

	/**
	 * Called from initTitle. eduId stays null if the extra is absent.
	 */
	private void initAll() {
		Intent from = getIntent();
		eduId = from.getStringExtra("eduid");
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_active_sign_up);
		setRightTextVisible(false);
		setTitle(R.string.add_info);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after each edit in either field. Text made only of spaces still counts as non-empty
		// here.
		if (TextUtils.isEmpty(etName.getText().toString())
				|| TextUtils.isEmpty(etPhone.getText().toString())) {
			btnSignUp.setEnabled(false);
		} else {
			btnSignUp.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before,
			int count) {
	}

	@Override
	protected void initData() {
		etPhone = (EditText) findViewById(R.id.et_phone);
		etName = (EditText) findViewById(R.id.et_name);
		btnSignUp = (Button) findViewById(R.id.bt_sing_up);
		// Starts disabled, so an empty form can't be submitted before the watcher first runs.
		btnSignUp.setEnabled(false);
	}

	@Override
	protected void initListeners() {
		etName.addTextChangedListener(this);
		etPhone.addTextChangedListener(this);
		btnSignUp.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		UiUtils.focusAndShowKeyboard(etName);
		initAll();
		String phone = helper.get("cellphone", String.class);
		etPhone.setText(phone);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.bt_sing_up:
			// Only a number that passes PhoneUtil.isMobileNumber leads to submission. Otherwise a
			// toast is shown and nothing is sent.
			if (PhoneUtil.isMobileNumber(etPhone.getText().toString())) {
				UiUtils.hideKeyboard(this);
				submitComment();
			} else {
				UiUtils.showToastById(this, R.string.phone_error);
			}
			break;

		default:
			break;
		}
	}

	private void submitComment() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("eduid", eduId);
		// The phone number is validated but not sent. Only the name goes in "content", trimmed and
		// then passed through TextUtil.encode.
		params.put("content", TextUtil.encode(etName.getText().toString()
				.trim()));
		new LoginTask(this, "http://www.health-portal.example/edu/comment", params,
				new ActiveSignUpCallback(this)).sendRequest();
	}

}
