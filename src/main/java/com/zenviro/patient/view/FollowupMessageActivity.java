/*
 * Shows a reminder passed in the intent as the serializable extra "noticeFollowup", stores it
 * locally if FollowupDao reports it missing, and then reports it to the server by posting its id.
 * Without the extra the screen stays blank and no request is sent.
 */
package com.zenviro.patient.view;

import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.db.dao.FollowupDao;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.NoticeFollowup;

/**
 * 提醒单
 */
public class FollowupMessageActivity extends BaseActivity {
	private TextView hospitalView;
	private TextView timeView;
	private TextView descView;
	private NoticeFollowup followup;
	private FollowupDao followupDao;

	/**
	 * 提交提醒状态
	 * 
	 */
	private void submitFollowupState() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		// fid is the reminder id turned into a string.
		params.add("fid", String.valueOf(followup.getId()));
		LoginTask request = new LoginTask(this,
				"http://www.patient-app.example/notice/noticesetfollow", params,
				new FollowupMessageListener(this));
		request.sendRequest();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_followup_message);
		setTitleText(R.string.followup_message);
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		hospitalView = (TextView) findViewById(R.id.tv_hospital);
		timeView = (TextView) findViewById(R.id.tv_time);
		descView = (TextView) findViewById(R.id.tv_desc);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initTitle() {
		followupDao = new FollowupDao(this);
		followup = (NoticeFollowup) getIntent().getSerializableExtra(
				"noticeFollowup");
		if (followup != null) {
			if (followup != null) {
				hospitalView.setText(followup.getEvent());
				timeView.setText("时间：" + followup.getRemindertime());
				descView.setText(followup.getContext());
			}
			// The isMissing check keeps a reminder opened twice from being stored twice, while the
			// server call is made on every opening.
			if (followupDao.isMissing(followup.getId())) {
				followupDao.insert(followup);
			}
			submitFollowupState();
		}

	}

}
