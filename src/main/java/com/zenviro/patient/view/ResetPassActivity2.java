/*
 * Second step of password recovery: the user enters the received code and a new password. Both are
 * checked locally before checkVerifyCode posts the phone number and code through LoginTask with a
 * ResetPassCodeCheckCallback. submitNewPassword sends an access key with the trimmed new password;
 * it takes the key as a parameter and is not called from this class.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;

/**
 * 找回密码修改密码界面
 */
public class ResetPassActivity2 extends BaseActivity {

    /**
     * Set in initTitle from the "cellphone" extra of the launching intent and reused for the code
     * check.
     */
    private String cellphone;
    private EditText verifyCodeInput, newPassInput;

    /**
     * 提交新密码
     */
    void submitNewPassword(String accessKey) {
        RequestParams params = new RequestParams();
        params.put("accesskey", accessKey);
        params.put("newpass", newPassInput.getText().toString().trim());
        LoginTask loginTask = new LoginTask(ResetPassActivity2.this, "https://www.clinic.example/register/setpass", params, new ResetPassSuccessCallback(ResetPassActivity2.this));
        loginTask.sendRequest();
    }

    //判断手机验证码是否正确
    private void checkVerifyCode() {
        RequestParams params = new RequestParams();
        params.put("cellphone", cellphone);
        params.put("code", verifyCodeInput.getText().toString().trim());
        LoginTask loginTask = new LoginTask(ResetPassActivity2.this, "http://www.clinic.example/register/getbackpass", params, new ResetPassCodeCheckCallback(ResetPassActivity2.this));
        loginTask.sendRequest();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_reset_pass_2);
        setTitleText(R.string.reset_password);
        setRightText(R.string.submit);
    }

    @Override
    protected void initData() {
        verifyCodeInput = (EditText) findViewById(R.id.et_veri);
        newPassInput = (EditText) findViewById(R.id.et_newpass);
    }

    @Override
    protected void initListeners() {
        rightText.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        // The typeface is set explicitly and the field is masked with a password transformation,
        // so typed characters show as dots in the default font.
        newPassInput.setTypeface(Typeface.DEFAULT);
        newPassInput.setTransformationMethod(new PasswordTransformationMethod());
        Intent intent = getIntent();
        cellphone = intent.getStringExtra("cellphone");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                if (!TextUtils.isEmpty(verifyCodeInput.getText()) && (!TextUtils.isEmpty(newPassInput.getText()))) {
                    // Length is measured on the untrimmed text. "abc12" (5 characters) and any
                    // 17-character entry are both rejected; 6 to 16 characters are accepted.
                    if (newPassInput.getText().toString().length() < 6 || newPassInput.getText().toString().length() > 16) {
                        UiUtils.showToast(ResetPassActivity2.this, "密码6-16个字符");
                    } else if (newPassInput.getText().toString().contains(" ") || newPassInput.getText().toString().contains("　")) {
                        UiUtils.showToast(ResetPassActivity2.this, "密码中不能包含空格！");
                    } else {
                        // Passing these checks only verifies the code; the new password is not
                        // sent at this step.
                        checkVerifyCode();
                    }
                } else {
                    UiUtils.showToast(ResetPassActivity2.this, "请输入验证码或新密码！");
                }
                break;
            default:
                break;
        }
    }
}
