/*
 * First step of recovering a password by phone. The "next" title button checks the typed number
 * locally and, only when every check passes, posts it to the account-status endpoint through
 * LoginTask with a ResetPassCheckCallback. sendSmsCode posts the same trimmed number to the SMS
 * endpoint with a verification-code callback; it is package-visible and is not called from this
 * class.
 */
package com.zenviro.patient.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.PhoneUtil;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

/**
 * 通过手机找回密码
 *
 */
public class ResetPassActivity extends BaseActivity{

    EditText mobileInput;

    /**
     * 查询账号状态
     */
    private void checkAccountStatus() {
        RequestParams params = new RequestParams();
        // The number is trimmed here, while the checks in onClick test the untrimmed text.
        params.put("cellphone", mobileInput.getText().toString().trim());
        LoginTask loginTask = new LoginTask(ResetPassActivity.this, "http://www.clinic.example/register/getCountstatus", params, new ResetPassCheckCallback(ResetPassActivity.this));
        loginTask.sendRequest();
    }

    /**
     * 发送手机验证码
     */
    final void sendSmsCode() {
        RequestParams params = new RequestParams();
        params.put("cellphone", mobileInput.getText().toString().trim());
        LoginTask loginTask = new LoginTask(ResetPassActivity.this, "http://www.clinic.example/register/appsendsms", params, new ResetPassVerifyCodeCallback(ResetPassActivity.this));
        loginTask.sendRequest();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_reset_pass);
        setTitleText(R.string.reset_password);

        // The right title text acts as the submit button; initListeners wires it to onClick.
        setRightText(R.string.next);
    }

    @Override
    protected void initData() {
        mobileInput = (EditText) findViewById(R.id.et_mobile);
    }

    @Override
    protected void initListeners() {
        rightText.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:// 获取验证码
                // Checks run in order and stop at the first failure: network, then empty input,
                // then number format, each with its own toast.
                UiUtils.hideKeyboard(ResetPassActivity.this);
                if (!TextUtil.isNetworkAvailable(ResetPassActivity.this)) {
                    UiUtils.showToast(ResetPassActivity.this, "网络连接失败，请检查。");
                } else {
                    // The empty test is on the raw text, so input made only of spaces passes here
                    // and is left to isMobileNumber to reject or accept.
                    if (TextUtils.isEmpty(mobileInput.getText().toString())) {
                        UiUtils.showToastById(this, R.string.mobile_hint);
                    } else {
                        if (PhoneUtil.isMobileNumber(mobileInput.getText().toString())) {
                            checkAccountStatus();
                        } else {
                            UiUtils.showToastById(this, R.string.phone_error);
                        }
                    }
                }
                break;
        }
    }
}
