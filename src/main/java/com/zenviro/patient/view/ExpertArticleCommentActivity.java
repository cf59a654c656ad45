/*
 * Collects comment text for the article whose eduid arrives in the intent and posts it with that
 * eduid, once the text is not blank. The keyboard is hidden before the request, and
 * CommentPublishCallback receives this activity to handle the reply. ExpertArticleActivity starts
 * this screen with request code 100 and reads a "result" extra when it returns.
 */
package com.zenviro.patient.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

/**
 * 发布评论
 */
public class ExpertArticleCommentActivity extends BaseActivity {

	private EditText contentInput;// 内容
	private String eduId;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_comment_information);

		// 标题
		setTitleText(R.string.send_comment);

		// 右侧文字
		setRightText(R.string.post);
	}

	@Override
	protected void initData() {

		contentInput = (EditText) findViewById(R.id.ed_information);
	}

	@Override
	protected void initListeners() {
		rightText.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		eduId = getIntent().getStringExtra("eduid");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.tv_right:
			// Text that is empty or only spaces shows a prompt and sends nothing.
			if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
				UiUtils.showToastById(this, R.string.say_something);

				break;
			}

			UiUtils.hideKeyboard(this);// 隐藏键盘
			postComment();
			break;
		}
	}

	private void postComment() {
		RequestParams params = new RequestParams();
		params.put("eduid", eduId);
		// The blank check trims the text, but the untrimmed text is what gets encoded and sent.
		params.put("content", TextUtil.encode(contentInput.getText().toString()));

		new LoginTask(this, "http://www.healthapp.example/edu/comment", params,
				new CommentPublishCallback(this)).sendRequest();
	}

}
