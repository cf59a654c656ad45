/*
 * Shows the numeric, masked password entry for the lock feature. Its title comes from the "tag"
 * extra: the default -1 gives the enable-lock title, any other value the change-password title.
 * initTitle reads the "type" extra to change the heading, take a passed-in password, or hide the
 * prompt and back icon. CombinationLockTextWatcher handles the typed digits.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;

/**
 * 设置密码锁
 * 
 */
public class CombinationLockActivity extends BaseActivity {

    EditText passwordEdit;
    private TextView promptText, titleText;
    String password;
    int lockType;
    /**
     * -1 means the extra was absent; the code only compares it against -1.
     */
    private int tag = -1; // 设置密码锁界面传过来的值

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_combination_lock);
        tag = getIntent().getIntExtra("tag", -1);

        if (tag == -1) {
            setTitleText("开启密码锁");
        } else {
            setTitleText("更改密码");
        }
        setRightTextVisible(false);
    }

    @Override
    protected void initData() {
        passwordEdit = (EditText) findViewById(R.id.ed_password);
        promptText = (TextView) findViewById(R.id.tv_prompt);
        titleText = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void initListeners() {
        passwordEdit.addTextChangedListener(new CombinationLockTextWatcher(this));
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        // Read again here as well as in initViews, with the same default.
        tag = intent.getIntExtra("tag", -1);
        lockType = intent.getIntExtra("type", -1);
        // Type 3 changes the heading; types 3 and 4 also carry a password from the caller; type 4
        // retitles the screen and hides the prompt and back icon.
        if (lockType == 3) {
            titleText.setText("请输入新密码");
        }
        if (lockType == 3 || lockType == 4) {
            password = intent.getStringExtra("password");
        }
        if (lockType == 4) {
            setTitleText("隐私密码");
            promptText.setVisibility(View.GONE);
            setBackIconVisible(false);
        }
        // The keyboard is limited to digits and the entered characters are shown masked.
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
