/*
 * Sends a comment on a remote consultation. The advice id comes from the launching intent.
 * Submitting sends the id, the encoded trimmed text and the token through LoginTask.
 * CommentCallback handles the response. Empty input is rejected with a toast before any request is
 * made.
 */
package com.zenviro.patient.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

/**
 * 远程咨询--评论
 * 
 */
public class CommentActivity extends BaseActivity {
    EditText infoEdit;
    /**
     * From the "adviceId" extra; defaults to 0 when absent and is sent as a string.
     */
    private int adviceId;
    int resultCode = 79;


    private void submitComment() {
        // 提价评论
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("adviceid", String.valueOf(adviceId));
        // Trimmed before encoding, matching the emptiness check in onClick.
        params.put("reply_body", TextUtil.encode(infoEdit.getText().toString().trim()));
        params.put("token", helper.get("token", String.class));

        // Sends the request and passes the response to CommentCallback.
        new LoginTask(CommentActivity.this, "https://www.clinic.example/advice/advicecomment", params,
                new CommentCallback(CommentActivity.this)).sendRequest();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_comment_information);
        setTitleText(R.string.comment);
        setRightText(R.string.published);
    }

    @Override
    protected void initData() {
        infoEdit = (EditText) findViewById(R.id.ed_information);
    }

    @Override
    protected void initListeners() {
        rightText.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        // 输入框自动焦点，并弹出输入法。
        UiUtils.focusAndShowKeyboard(infoEdit);

        // Read after the keyboard is shown; submitComment can only run after this, through a later
        // click.
        adviceId = getIntent().getIntExtra("adviceId", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Hides the keyboard before sending; whitespace-only input shows a toast instead.
                if (!TextUtils.isEmpty(infoEdit.getText().toString().trim())) {
                    UiUtils.hideKeyboard(this);
                    submitComment();
                } else {
                    UiUtils.showToastById(this, R.string.say_something);
                }
                break;
            default:break;
        }
        // The base handler runs after this switch here, while the other screens call it before
        // their own switch.
        super.onClick(v);
    }

}
