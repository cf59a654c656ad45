/*
 * Screen for changing the account password. initData binds the three fields and the confirm
 * button, and initTitle masks all three fields. A click on confirm runs validateInput and then
 * submitUpdate, which posts the old, new and confirmation values with the stored token through
 * LoginTask to PasswordChangeCallback. validateInput stores the entered values in the fields that
 * submitUpdate sends, so the two must run in that order. logout signs the user out and clears
 * stored data, keeping only a four-character privacy code.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

/**
 * 修改密码
 */

public class UpdatePassActivity extends BaseActivity {

    private EditText oldPassInput;
    private EditText newPassInput;
    private EditText confirmPassInput;
    private Button confirmButton;
    private String oldPassword;
    /**
     * Package-private, unlike the other fields, so other classes in this package can read it.
     */
    String newPassword;
    private String confirmPassword;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_update_pass);
        setRightTextVisible(false);
        setTitleText(R.string.update_pass);
    }
    @Override
    protected void initData() {
        oldPassInput = (EditText) findViewById(R.id.et_old_pass);
        newPassInput = (EditText) findViewById(R.id.et_new_pass);
        confirmPassInput = (EditText) findViewById(R.id.et_confirm_pass);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }
    @Override
    protected void initListeners() {
        confirmButton.setOnClickListener(this);
    }
    @Override
    protected void initTitle() {
        // Each field gets the default typeface and a PasswordTransformationMethod, so typed
        // characters are shown masked while the font stays the ordinary one.
        oldPassInput.setTypeface(Typeface.DEFAULT);
        oldPassInput.setTransformationMethod(new PasswordTransformationMethod());
        newPassInput.setTypeface(Typeface.DEFAULT);
        newPassInput.setTransformationMethod(new PasswordTransformationMethod());
        confirmPassInput.setTypeface(Typeface.DEFAULT);
        confirmPassInput.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    public void onClick(View view) {
        // The base handler still runs for every click; only btn_confirm is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (validateInput()) {
                    submitUpdate();
                }
                break;
        }
    }

    /**
     * 验证输入
     */
    private boolean validateInput() {
        oldPassword = oldPassInput.getText().toString();
        newPassword = newPassInput.getText().toString();
        // Only the confirmation is trimmed. A new password "abc123 " with the same confirmation
        // gives "abc123" for the confirmation, so the equality check below fails.
        confirmPassword = confirmPassInput.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            UiUtils.showToastById(UpdatePassActivity.this, R.string.please_write_password);
            return false;
        }
        // The old password is checked locally against the value stored under "password" before any
        // request is sent.
        if (!oldPassword.equals(helper.get("password", String.class))) {
            UiUtils.showToast(UpdatePassActivity.this, "旧密码输入错误，请重新输入！");
            return false;
        }
        if (!newPassword.equals(confirmPassword)) {
            UiUtils.showToast(UpdatePassActivity.this, "两次输入的密码不一致，请重新输入！");
            return false;
        }
        if (oldPassword.equals(newPassword)) {
            UiUtils.showToast(UpdatePassActivity.this, "新密码不能与旧密码相同！");
            return false;
        }
        // Checks run in this order: empty fields, wrong old password, mismatch, reuse, then length
        // and spaces. A 5-character new password that matches its confirmation fails only here.
        if (newPassInput.getText().toString().length() < 6 || newPassInput.getText().toString().length() > 16) {
            UiUtils.showToast(UpdatePassActivity.this, "密码6-16个字符");
            return false;
        } else if (newPassInput.getText().toString().contains(" ") || newPassInput.getText().toString().contains("　")) {
            UiUtils.showToast(UpdatePassActivity.this, "密码中不能包含空格！");
            return false;
        }
        return true;
    }

    /**
     * 提交修改
     */
    private void submitUpdate() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("password", oldPassword);
        params.put("newpassword", newPassword);
        // By this point the trimmed confirmation equals newPassword, because validateInput
        // required it.
        params.put("confirmpassword", confirmPassword);
        params.put("token", helper.get("token", String.class));
        new LoginTask(this, "https://www.clinic-portal.example/center/updatepassword", params,
                new PasswordChangeCallback(this)).sendRequest();
    }

    /**
     * 登出
     */
    final void logout() {
        TextUtil.setLoggedOut(getApplicationContext(), true);
        Intent intent = new Intent(this, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing LoginActivity in the
        // task.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        JPushInterface.stopPush(UpdatePassActivity.this);
        Intent quitIntent = new Intent();
        // Broadcasts the quit action to any receivers registered for it.
        quitIntent.setAction("com.zenviro.patient.quit");
        sendBroadcast(quitIntent);
        // 清空数据时保留隐私密码
        String privacyPassword = helper.get("privacy", String.class);
        helper.clear();
        if (privacyPassword != null && privacyPassword.length() == 4) {
            helper.put("privacy", privacyPassword);
        }
        finish();
    }
}
