/*
 * Settings screen for a four-character privacy password read from helper under the privacy key.
 * passwordState records what the main button does: 1 when no valid password exists and
 * CombinationLockActivity should set one, 2 when one exists and CombinationLockAgainActivity opens
 * with type 2. The change entry is wired up only when a password exists and opens the same screen
 * with type 3. onRestart runs initTitle again so the labels and state reflect what the lock
 * screens stored.
 */
package com.zenviro.patient.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;

/**
 * 隐私密码
 */
public class PrivacyPassWordActivity extends BaseActivity {

	private TextView openPasswordView;

	private TextView changePasswordView;

	private String privacyPassword = null;
	/**
	 * Stays -1 until initTitle runs; open_password does nothing while it is -1.
	 */
	private int passwordState = -1;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_privacypassword);
		setRightTextVisible(false);
		setTitleText(R.string.privacy);
	}

	@Override
	protected void initData() {
		openPasswordView = (TextView) this.findViewById(R.id.open_password);
		changePasswordView = (TextView) this.findViewById(R.id.change_password);
	}

	@Override
	protected void initListeners() {
		openPasswordView.setOnClickListener(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void initTitle() {
		privacyPassword = helper.get("privacy", String.class);

		// A null value or any length other than four counts as no password; e.g. three characters
		// gives state 1.
		if (privacyPassword == null || privacyPassword.length() != 4) {
			openPasswordView.setText("打开密码");
			changePasswordView.setClickable(false);
			changePasswordView.setTextColor(getResources().getColor(R.color.TEXT_GRAY));
			passwordState = 1;
		} else {
			openPasswordView.setText("关闭密码");
			changePasswordView.setTextColor(getResources().getColor(R.color.zenviro_text_color));
			changePasswordView.setOnClickListener(this);
			passwordState = 2;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.open_password:
			if (passwordState == 1) {
				Intent intent = new Intent(this, CombinationLockActivity.class);
				startActivity(intent);
			} else if (passwordState == 2) {
				Intent intent = new Intent(this, CombinationLockAgainActivity.class);
				intent.putExtra("type", passwordState);
				startActivity(intent);
			}
			break;

		case R.id.change_password:
			// This value lasts until initTitle runs again on restart.
			passwordState = 3;
			Intent intent = new Intent(this, CombinationLockAgainActivity.class);
			intent.putExtra("type", passwordState);
			startActivity(intent);
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onRestart() {
		// Re-reads the stored password so the screen matches what the lock screens saved.
		initTitle();
		super.onRestart();
	}

}
