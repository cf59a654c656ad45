/*
 * Account registration form tied to a chosen doctor, whose app id, name and avatar come from the
 * launching intent or from a returned result with request code 336. The doctor's app id goes into
 * every server request: the phone-existence check, the SMS code request and the final
 * registration. registerType chooses how the register button validates: 0 requires phone, code,
 * both passwords and the password rules; 1 checks nothing; 2 requires phone and code; any other
 * value shows a toast. registerType starts at -1, so the code request and registration do nothing
 * until it is changed.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.PhoneUtil;
import com.zenviro.patient.util.UiUtils;

/**
 * 注册账号
 */
public class RegisterActivity extends BaseActivity {
	EditText mobileEditText;
	EditText passwordEditText;
	private EditText confirmEditText;
	private EditText codeEditText;
	private Button registerButton;

	TextView getCodeView;

	private Button searchButton;

	private ImageView headImageView;
	private ImageView deleteImageView;
	private TextView docNameView;
	private RelativeLayout headLayout;

	private String doctorAppId;
	/**
	 * Starts at 60 and is package-visible.
	 */
	int countdownSeconds = 60;

	private DisplayImageOptions imageOptions;

	/**
	 * The slide-in animations start this many pixels above their final position and move down to
	 * it.
	 */
	private float slideDistance;

	/**
	 * Read by both the verification-code and register branches of onClick.
	 */
	int registerType = -1;

	void setPasswordFieldsVisible(boolean visible) {
		if (visible) {
			passwordEditText.setVisibility(View.VISIBLE);
			confirmEditText.setVisibility(View.VISIBLE);
		} else {
			passwordEditText.setVisibility(View.GONE);
			confirmEditText.setVisibility(View.GONE);
		}

	}

	/**
	 * 手机号验证
	 */
	final void checkPhoneNumber() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		String mobileNum = mobileEditText.getText().toString();
		params.put("appid", doctorAppId);
		params.put("cellphone", mobileNum);
		// The mobile number is sent untrimmed here, and the response goes to
		// RegisterAccountCheckCallback.
		LoginTask loginTask = new LoginTask(this, "http://www.clinic-app.example/register/phonenumexist",
				params, new RegisterAccountCheckCallback(this));
		loginTask.sendRequest();
	}

	/**
	 * 注册
	 */
	private void register() {
		// Without a selected doctor, a toast is shown and no request is sent.
		if (doctorAppId == null) {
			UiUtils.showToastById(this, R.string.select_doc);
			return;
		}
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("cellphone", mobileEditText.getText().toString().trim());
		// The password is trimmed before it is sent, matching the trimmed comparison in
		// passwordsMatch.
		params.put("password", passwordEditText.getText().toString().trim());
		params.put("appid", doctorAppId);
		params.put("code", codeEditText.getText().toString().trim());
		LoginTask loginTask = new LoginTask(this, "https://www.clinic-app.example/register/appregister", params, new RegisterResultCallback(this));
		loginTask.sendRequest();
	}

	/**
	 * 获取验证码
	 */
	private void requestSmsCode() {
		sendSms();
	}

	private void sendSms() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("cellphone", mobileEditText.getText().toString().trim());
		params.put("appid", doctorAppId);
		// The response goes to RegisterVerifyCodeRequestCallback.
		LoginTask sendTask = new LoginTask(this, "http://www.clinic-app.example/register/appsendsms", params, false, false,
				new RegisterVerifyCodeRequestCallback(this));
		sendTask.sendRequest();
	}

	private boolean passwordsMatch() {
		// Both fields are trimmed before comparing, so "abc123 " matches "abc123".
		return passwordEditText.getText().toString().trim()
				.equals(confirmEditText.getText().toString().trim());
	}

	final void showBoundDoctorDialog() {
		// The message uses the doctor name currently shown. Confirming goes through
		// RegisterBackToLoginListener, and no cancel listener is given.
		UiUtils.showConfirmDialog(this, "提示", "该手机号已经关联"
				+ docNameView.getText().toString() + "医生了",
				new RegisterBackToLoginListener(this),
				null);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_register);
		setTitleText(R.string.register);
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		mobileEditText = (EditText) findViewById(R.id.et_mobile);
		passwordEditText = (EditText) findViewById(R.id.et_password);
		confirmEditText = (EditText) findViewById(R.id.et_confirm_pass);
		codeEditText = (EditText) findViewById(R.id.et_verification_code);
		getCodeView = (TextView) findViewById(R.id.tv_get_verification_code);
		registerButton = (Button) findViewById(R.id.btn_register);

		searchButton= (Button) findViewById(R.id.bt_search);
		headImageView = (ImageView) findViewById(R.id.iv_head);
		deleteImageView = (ImageView) findViewById(R.id.iv_delete);
		docNameView = (TextView) findViewById(R.id.tv_doc_name);
		headLayout= (RelativeLayout)findViewById(R.id.rl_head);

	}

	@Override
	protected void initListeners() {
		getCodeView.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		mobileEditText.addTextChangedListener(new RegisterPhoneTextWatcher(this));
		searchButton.setOnClickListener(this);
		deleteImageView.setOnClickListener(this);

	}

	@Override
	protected void initTitle() {
		
		// Each field gets the default typeface first and then a fresh PasswordTransformationMethod
		// so its characters are masked.
		passwordEditText.setTypeface(Typeface.DEFAULT);
		passwordEditText.setTransformationMethod(new PasswordTransformationMethod());

		confirmEditText.setTypeface(Typeface.DEFAULT);
		confirmEditText.setTransformationMethod( new PasswordTransformationMethod());

		setPasswordFieldsVisible(true);
		getCodeView.setEnabled(true);
		// Avatars are cached in memory and on disk and drawn with corner radius 200.
		imageOptions=new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.displayer(new RoundedBitmapDisplayer(200)).build();   
		TranslateAnimation anim = new TranslateAnimation(0, 0, -slideDistance, 0);
		anim.setDuration(100);
		anim.setFillAfter(false);
		rootLayout.startAnimation(anim);
		
		Intent intent = getIntent();
		// The doctor section is shown whenever an intent exists, even if it has no extras; a
		// missing appid leaves doctorAppId null, so later actions show the select-doctor toast.
		if (intent != null) {
			String docName = intent.getStringExtra("docName");
			String avator=intent.getStringExtra("avator");
			doctorAppId = intent.getStringExtra("appid");
			searchButton.setVisibility(View.GONE);
			headLayout.setVisibility(View.VISIBLE);
			docNameView.setText(docName);
			// The avatar extra is appended to the fixed base path.
			ImageLoader.getInstance().displayImage("http://www.clinic-app.example/clinic/" + avator,  headImageView, imageOptions);
		}
		

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 336:
			// Replays the same slide-in animation as startup whenever this request code returns.
			TranslateAnimation anim = new TranslateAnimation(0, 0, -slideDistance, 0);
			anim.setDuration(100);
			anim.setFillAfter(false);
			rootLayout.startAnimation(anim);
			// With no data, the previously selected doctor stays in place.
			if (data != null) {
				String docName = data.getStringExtra("docName");
				String avator=data.getStringExtra("avator");
				doctorAppId = data.getStringExtra("appid");
				searchButton.setVisibility(View.GONE);
				headLayout.setVisibility(View.VISIBLE);
				docNameView.setText(docName);
				// The default head image is set first, so the old avatar is not shown while the
				// new one loads.
				headImageView.setImageResource(R.drawable.head_default);
				ImageLoader.getInstance().displayImage("http://www.clinic-app.example/clinic/" + avator, headImageView, imageOptions);
			}
			
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_get_verification_code:
			// The checks run in order: doctor chosen, phone entered, phone format, then
			// registerType; with registerType -1, nothing is sent and no toast is shown.
			if (doctorAppId==null) {
				UiUtils.showToastById(this, R.string.select_doc);

			}  else if (TextUtils.isEmpty(mobileEditText.getText().toString())) {
				UiUtils.showToastById(this, R.string.mobile_hint);
			} else if (!PhoneUtil.isMobileNumber(mobileEditText.getText().toString())) {
				UiUtils.showToastById(this, R.string.phone_error);
			} else if (registerType != -1) {
				requestSmsCode();
			}
			break;
		case R.id.iv_delete:
			// Clears the doctor, opens SearchActivity and closes this form.
			doctorAppId=null;
			startActivity(new Intent(RegisterActivity.this, SearchActivity.class));
			finish();
			break;
		case R.id.btn_register:
			switch (registerType) {
			case 2:
				if (TextUtils.isEmpty(mobileEditText.getText().toString())
						|| TextUtils.isEmpty(codeEditText.getText().toString())) {
					UiUtils.showToastById(this, R.string.something_empty);
					return;
				}
				break;
			case 1:
				break;
			case 0:
				if (TextUtils.isEmpty(mobileEditText.getText().toString())
						|| TextUtils.isEmpty(codeEditText.getText().toString()) || TextUtils.isEmpty(passwordEditText.getText().toString())
						|| TextUtils.isEmpty(confirmEditText.getText().toString())) {
					UiUtils.showToastById(this, R.string.something_empty);
					return;
				} else if (passwordEditText.getText().toString().length() < 6
						|| passwordEditText.getText().toString().length() > 16) {
					UiUtils.showToast(this, "密码6-16个字符");
					return;
				} else if( passwordEditText.getText().toString().contains(" ") || passwordEditText.getText().toString().contains("　")){
					UiUtils.showToast(this, "密码中不能包含空格！");
					return;
				} else {
					if (!passwordsMatch()) {
						UiUtils.showToastById(this, R.string.pass_error);
						return;
					}
				}
				break;
			// Covers -1 and any other unhandled value; the toast is shown and register is not
			// called.
			default:
				UiUtils.showToast(this, "请检查您填写的手机号，尝试重新填写。");
				return;
			}
			// Reached only after case 0, 1 or 2 passes its checks; register still requires a
			// selected doctor.
			register();
			break;
		}
	}

}
