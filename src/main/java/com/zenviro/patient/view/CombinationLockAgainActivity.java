/*
 * Second password screen for the lock, showing numeric, masked input. It is driven by the "type"
 * extra. With no type it takes the password entered on the previous screen, presumably so that
 * CombinationLockAgainTextWatcher can compare against it. Type 2 asks for the current password to
 * turn the lock off, and type 3 asks for the old password before a change. The field gets focus
 * and the keyboard opens at once.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.UiUtils;

/**
 * 再次设置密码锁
 */
public class CombinationLockAgainActivity extends BaseActivity {

    TextView againText;
    private EditText passwordEdit;
    private TextView titleText;
    /**
     * Both default to -1, which is also what getIntExtra returns when an extra is missing.
     */
    int lockType = -1, updateFlag = -1;
    String password;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_combination_lock_again);
        setRightTextVisible(false);
        setTitleText("设置密码");
    }

    @Override
    protected void initData() {
        titleText = (TextView) findViewById(R.id.rl_tv_title);
        againText = (TextView) findViewById(R.id.tv_again);
        passwordEdit = (EditText) findViewById(R.id.ed_password);
    }

    @Override
    protected void initListeners() {
        passwordEdit.addTextChangedListener(new CombinationLockAgainTextWatcher(this));
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        lockType = intent.getIntExtra("type", -1);
        //设置密码的时候，用于更改密码
        updateFlag = intent.getIntExtra("update", -1);
        //设置密码
        if (lockType == -1) {
            password = intent.getStringExtra("password");
        } else if (lockType == 2) {
            // Screen title, heading and hint are all switched so the closing flow asks for the
            // existing password.
            setTitleText("关闭密码");
            titleText.setText("请输入密码");
            passwordEdit.setHint("请输入密码");
            //更改密码
        } else if (lockType == 3) {
            setTitleText("更改密码");
            titleText.setText("请输入旧密码");
            passwordEdit.setHint("请输入旧密码");
        }
        //输入框自动焦点，并弹出输入法。
        UiUtils.focusAndShowKeyboard(passwordEdit);
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
