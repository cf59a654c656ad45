/*
 * Shows one post and its replies in a pull-to-refresh list. From this screen the user can reply,
 * praise the post, and mark a message as read when the screen was opened from one. blogDetail is
 * the shared state: onActivityResult appends replies returned from BlogCommentActivity.
 * finishWithResult then returns the praise and reply counts to the caller with result code 123,
 * together with the list position it received.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.BlogDetail;
import com.zenviro.patient.domain.BlogReply;
import com.zenviro.patient.domain.BlogReplyHF;
import com.zenviro.patient.view.adapter.BlogDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BlogDetailActivity extends BaseActivity {

	PullToRefreshListView listView;
	RelativeLayout replyLayout;
	RelativeLayout praisedLayout;
	TextView praiseView;
	TextView praiseCountView;

	BlogDetailAdapter adapter;

	BlogDetail blogDetail;
	String userId;
	String questionId;
	int start;
	int praiseCount;
	/**
	 * Page number that loadDetail sends with every request.
	 */
	int page = 1;
	/**
	 * Reply index used for result 789. It is used directly when the returned subPosition is set,
	 * and minus one otherwise, matching the position mapping in BlogCommentActivity.
	 */
	int replyPosition = -1;
	/**
	 * Returned to the caller as the "status" extra.
	 */
	boolean status = false;
	private int listPosition = -1;
	/**
	 * Both default to -1 when the Intent carries no value; markRead sends nothing while msgId is
	 * -1.
	 */
	private int msgId = -1;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_blog_detail);
		setTitle(R.string.blog_detail);
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_blog_detail);
		replyLayout = (RelativeLayout) findViewById(R.id.rl_reply);
		praisedLayout = (RelativeLayout) findViewById(R.id.rl_praised);
		praiseView = (TextView) findViewById(R.id.praise);
	}

	@Override
	protected void initListeners() {
		backIcon.setOnClickListener(this);
		praisedLayout.setOnClickListener(this);
		replyLayout.setOnClickListener(this);
		listView.setOnRefreshListener(new BlogDetailRefreshListener(this));
	}

	@Override
	protected void initTitle() {
		start = 0;
		userId = helper.get("userid", String.class);
		// PULL_FROM_END allows pulling only at the bottom of the list.
		listView.setMode(Mode.PULL_FROM_END);
		readIntent();
		// The two true values are passed to LoginTask as showLoading and dismissOnResponse for the
		// first load.
		loadDetail(true, true);
		markRead();
	}

	final void loadDetail(boolean showLoading, boolean dismissOnResponse) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("qid", questionId);
		params.put("page", String.valueOf(page));
		LoginTask task = new LoginTask(this,
				"http://www.clinic-app.example/questions/questionsdetail",
				params, showLoading, dismissOnResponse, new BlogDetailCallback(
						this));
		task.sendRequest();
	}

	private void readIntent() {
		Intent intent = getIntent();
		// qid arrives as a String, and the reply button parses it with Integer.parseInt, so it
		// must be numeric text.
		questionId = intent.getStringExtra("qid");
		msgId = intent.getIntExtra("msgId", -1);
		listPosition = intent.getIntExtra("position", -1);
	}

	final void markRead() {
		if (msgId != -1) {
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			params.put("msgid", String.valueOf(msgId));
			params.put("token", helper.get("token", String.class));
			LoginTask task = new LoginTask(this,
					"http://www.clinic-app.example/questions/getquestionsreadmessage",
					params, false, false, new BlogAckCallback(this));
			task.sendRequest();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1997 is the request code used when the reply button starts BlogCommentActivity. The
		// result code then tells which kind of reply came back.
		if (requestCode == 1997) {
			switch (resultCode) {
			case 456:
				if (data != null) {
					Bundle bundle = data.getBundleExtra("BlogDetail.Reply");
					if (bundle != null) {
						BlogReply blogReply = (BlogReply) bundle
								.getSerializable("blogReply");
						// A new top-level reply is appended to the end of the reply list, and the
						// total count goes up by one.
						blogDetail.getReply().add(blogReply);
						blogDetail.setAllCount(blogDetail.getAllCount() + 1);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			case 789:
				if (data != null) {
					Bundle bundle = data.getBundleExtra("BlogDetail.ReplyHF");
					if (bundle != null) {
						BlogReplyHF replyHF = (BlogReplyHF) bundle
								.getSerializable("replyHF");
						int subPosition = bundle.getInt("subPosition", -1); // 回复评论标记
						// With subPosition set, replyPosition indexes getReply() directly. Without
						// it, row 0 is the post, so the reply sits at replyPosition - 1; for
						// example, replyPosition 3 adds to reply 2.
						if (subPosition != -1) {
							blogDetail.getReply().get(replyPosition).getReplyHF()
									.add(replyHF);
						} else {
							blogDetail.getReply().get(replyPosition - 1)
									.getReplyHF().add(replyHF);
						}
						blogDetail.setAllCount(blogDetail.getAllCount() + 1);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void onBackPressed() {
		// setResult has to run before the activity finishes, so finishWithResult is called ahead
		// of super.
		finishWithResult();
		super.onBackPressed();
	}

	private void finishWithResult() {
		// If the detail never loaded, no result is set, and the caller gets RESULT_CANCELED with
		// no data.
		if (blogDetail != null) {
			Intent intent = new Intent();
			intent.putExtra("status", status);
			intent.putExtra("position", listPosition);
			intent.putExtra("isgood", blogDetail.getIsgood());
			intent.putExtra("size", blogDetail.getAllCount());
			intent.putExtra("goodCount", blogDetail.getGood());
			setResult(123, intent);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_reply:
			Intent intent = new Intent(this, BlogCommentActivity.class);
			Bundle args = new Bundle();
			// Position 0 tells BlogCommentActivity that the reply is to the post itself.
			args.putInt("position", 0);
			args.putSerializable("blogDetail", blogDetail);
			args.putInt("id", Integer.parseInt(questionId));
			intent.putExtra("bundle", args);
			startActivityForResult(intent, 1997);
			break;
		case R.id.rl_praised:
			praise();
			break;
		case R.id.rl_back_icon:
			finishWithResult();
			break;
		default:
			break;
		}

		// super.onClick runs after the switch, so for the back icon the result is already set
		// before the base handling.
		super.onClick(v);
	}

	private void praise() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("qid", String.valueOf(questionId));
		// Sends the post id with isReply "0", so the praise applies to the post rather than to a
		// reply.
		params.put("isReply", "0");
		LoginTask task = new LoginTask(this,
				"http://www.clinic-app.example/questions/questionsgood", params,
				false, false, new BlogPraiseCallback(this));
		task.sendRequest();
	}
}
