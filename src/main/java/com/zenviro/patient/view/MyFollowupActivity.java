/*
 * Lists the patient's follow-up records, fetched from the server with the stored appid and token.
 * initTitle attaches the adapter over the followups list before loadFollowups sends the request,
 * and the reply goes to MyFollowupCallback. Until data arrives, or if none does, the list's empty
 * view is shown.
 */
package com.zenviro.patient.view;

import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.Followup;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.view.adapter.FollowupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的随访
 * 
 */
public class MyFollowupActivity extends BaseActivity {

	private ListView listView; // 随访列表

	List<Followup> followups = new ArrayList<Followup>();
	FollowupAdapter adapter;
	
	TextView emptyView;

	/**
	 * 设置数据到随访列表中
	 */
	private void loadFollowups() {
		// 获取网络数据，显示随访列表
		RequestParams params = new RequestParams();

		// Both values come from helper storage and are put into the request without any check.
		String appId = helper.get("appid", String.class);
		String token = helper.get("token", String.class);
		params.put("appid", appId);
		params.put("token", token);

		LoginTask task = new LoginTask(this, "http://www.patient-app.example/followup/list", params, 
				new MyFollowupCallback(this));
		task.sendRequest();

	}


	@Override
	protected void initViews() {
		setContentView(R.layout.activity_appointment_record);
		setTitleText(R.string.my_followup);
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		listView = (ListView) findViewById(R.id.lv_appoint_record);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		listView.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initTitle() {
		adapter = new FollowupAdapter(this, followups,
				R.layout.activity_appoint_record_item);
		// The adapter must be attached before loadFollowups so the list exists when the reply is
		// handled.
		listView.setAdapter(adapter);

		loadFollowups();
	}

}
