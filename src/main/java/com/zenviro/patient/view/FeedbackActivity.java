/*
 * Collects feedback text and a phone number and posts both, encoded with TextUtil.encode, together
 * with the stored token. The title bar's right text acts as the send button. onClick checks that
 * both fields are filled and that PhoneUtil accepts the number before sendFeedback runs.
 * FeedbackResponseListener handles the reply, and showSubmittedDialog shows the confirmation,
 * whose button goes to FeedbackExitListener.
 */
package com.zenviro.patient.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenviro.patient.R;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.PhoneUtil;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.base.BaseActivity;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends BaseActivity {
	private EditText contentEdit;
	private EditText phoneEdit;

	/**
	 * 反馈
	 */
	private void sendFeedback() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		// Both fields are trimmed before encoding, the same trimmed values that onClick checked.
		params.put("context",TextUtil.encode(contentEdit.getText().toString().trim()));
		params.put("cellphone",TextUtil.encode(phoneEdit.getText().toString().trim()));
		params.put("token", helper.get("token", String.class));
		LoginTask uploadInfo = new LoginTask(this, "http://www.patient-app.example/setup/infoback", params, new FeedbackResponseListener(this));
		uploadInfo.sendRequest();
	}

	/**
	 * 已发送提示框
	 */
	final void showSubmittedDialog() {
		UiUtils.showConfirmDialog(FeedbackActivity.this, "提示",
				"已发送，感谢您的反馈！", new FeedbackExitListener(this), null);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_feedback);
		setTitleText(R.string.feedback);
		setRightText(R.string.send);
		setRightTextColor(getResources().getColor(R.color.WHITE));
	}

	@Override
	protected void initData() {
		contentEdit = (EditText) findViewById(R.id.et_feedback);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
	}

	@Override
	protected void initListeners() {
		rightText.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_right:
			// The empty checks come before the format check, so an empty phone field shows
			// something_empty, not phone_error.
			if (TextUtils.isEmpty(contentEdit.getText().toString().trim())
					|| TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
				UiUtils.showToastById(this, R.string.something_empty);
			} else {
				if (PhoneUtil.isMobileNumber(phoneEdit.getText().toString().trim())) {
					sendFeedback();
				} else {
					UiUtils.showToastById(this, R.string.phone_error);
				}
			}
			break;
		default:
			break;
		}
	}

}
