/*
 * Composes a reply to a post or to one of its comments. initTitle reads the Intent's "bundle" to
 * set type, parentId, targetId and replyFlag, and submitReply later sends these with the trimmed,
 * encoded text. Positions follow the detail list: position 0 is the post itself, and position n is
 * reply n-1. When subPosition is given, position indexes the reply list directly and subPosition
 * picks a nested reply under it.
 */
package com.zenviro.patient.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenviro.patient.R;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.BlogDetail;

public class BlogCommentActivity extends BaseActivity {

	EditText contentEdit;

	BlogDetail blogDetail;
	private int position;
	int type;
	private int parentId;// 仅type=1时有需要
	private int questionId;
	private int replyFlag;
	int subPosition ;
	private int targetId;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_comment_information);
		setTitle(R.string.comment);
		setRightText(R.string.published);
	}

	@Override
	protected void initData() {
		contentEdit = (EditText) findViewById(R.id.ed_information);
	}

	@Override
	protected void initListeners() {
		rightText.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		UiUtils.focusAndShowKeyboard(contentEdit);
		Bundle bundle = getIntent().getBundleExtra("bundle");

		position = bundle.getInt("position");
		questionId = bundle.getInt("id");
		// The default of -1 means no nested reply was chosen; any other value picks entry
		// subPosition in that reply's replyHF list.
		subPosition = bundle.getInt("subPosition", -1);

		blogDetail = (BlogDetail) bundle.getSerializable("blogDetail");
		if (subPosition != -1) { // 回复二级评论
			type = 1;
			// Here position indexes getReply() directly, not position - 1. For example, position 2
			// with subPosition 0 targets the first nested reply of reply 2, and parentId is reply
			// 2's id.
			targetId = blogDetail.getReply().get(position).getReplyHF()
					.get(subPosition).getId();
			parentId = blogDetail.getReply().get(position).getId();
			if (blogDetail.getReply().get(position).getReplyHF() == null
					|| blogDetail.getReply().get(position).getReplyHF().size() == 0) {
				replyFlag = 1;
			} else {
				replyFlag = 0;
			}
		} else {
			// Row 0 is the post, so parentId and targetId keep their default 0, and replyFlag
			// depends only on whether the post has any replies.
			if (position == 0) {
				// type是否为回复标志，0表示直接回复父标题，1表示回复一级评论
				type = 0;
				if (blogDetail.getReply() == null
						|| blogDetail.getReply().size() == 0) {
					// replyFlag是否存在评论标识，0表示有，1表示无
					replyFlag = 1;
				} else {
					replyFlag = 0;
				}
			} else {
				// 回复一级评论
				type = 1;
				// Row n maps to reply n-1 because row 0 is the post. Parent and target are the
				// same reply here; for example, row 3 uses reply 2's id for both.
				parentId = blogDetail.getReply().get(position - 1).getId();
				targetId = blogDetail.getReply().get(position - 1).getId();
				if (blogDetail.getReply().get(position - 1).getReplyHF() == null
						|| blogDetail.getReply().get(position - 1).getReplyHF()
								.size() == 0) {
					replyFlag = 1;
				} else {
					replyFlag = 0;
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_right:
			submitReply();
			break;

		default:
			break;
		}
	}

	private void submitReply() {
		String content = contentEdit.getText().toString().trim();
		// Blank or whitespace-only text only shows a toast, and no request is sent.
		if (TextUtils.isEmpty(content)) {
			UiUtils.showToastById(this, R.string.say_something);
		} else {
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			params.put("content", TextUtil.encode(content));
			params.put("type", String.valueOf(type));
			// pid is sent only for type 1. tid and reply are always sent, so a type 0 reply sends
			// tid 0.
			if (type == 1) {
				params.put("pid", String.valueOf(parentId));
			}
			params.put("qid", String.valueOf(questionId));
			params.put("tid", String.valueOf(targetId));
			params.put("reply", String.valueOf(replyFlag)); // 是否存在评论标识，0表示有，1表示无
			LoginTask task = new LoginTask(this,
					"http://www.clinic-app.example/questions/questionsreplyadd",
					params, new BlogCommentCallback(this));
			task.sendRequest();
		}
	}

}
