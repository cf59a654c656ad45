/*
 * Lists categories fetched for the stored appid and, in a second request, the user's messages. The
 * categories go to BlogCategoryCallback and the messages to BlogCategoryRemindCallback. A tapped
 * category opens BlogListActivity with its id and title, and the right-hand icon opens
 * BlogMeActivity. Messages are requested again on every onRestart, so they are refreshed whenever
 * the user comes back to this screen.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlogCategoryActivity extends BaseActivity implements
		OnItemClickListener {

	ListView listView;
	TextView emptyView;
	/**
	 * Row data for the list. onItemClick expects each entry to hold "id" and "title" keys, and
	 * expects its index to match the tapped row position.
	 */
	List<Map<String, String>> categories = new ArrayList<Map<String, String>>();
	
	/**
	 * Nothing here changes page, so messages are always requested for page 1.
	 */
	private int page = 1;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_blog_category);
		setTitle("病友群");
		setRightIcon(R.drawable.ic_patients_remind);
	}

	@Override
	protected void initData() {
		listView = (ListView) findViewById(R.id.lv_blog);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		listView.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
		rightIcon.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initTitle() {
		loadCategories();
		loadMessages();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_right:
			Intent intent = new Intent(this, BlogMeActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/** 加载分类列表 */
	private void loadCategories() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appid", helper.get("appid", String.class));
		LoginTask task = new LoginTask(this,
				"http://www.clinic-app.example/questions/questionsCategoryList",
				params, new BlogCategoryCallback(this));
		task.sendRequest();
	}

	/** 加载"我的消息" */
	private void loadMessages() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("page", Integer.valueOf(page));
		LoginTask task = new LoginTask(this,
				"http://www.clinic-app.example/questions/questionsMessage",
				params, false, false, new BlogCategoryRemindCallback(this));
		task.sendRequest();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, BlogListActivity.class);
		String categoryId = categories.get(position).get("id");
		String categoryName = categories.get(position).get("title");
		intent.putExtra("id", categoryId);
		intent.putExtra("title", categoryName);
		startActivity(intent);
	}

	@Override
	protected void onRestart() {
		// Runs before super.onRestart, so the message request is already sent as the screen
		// returns, for example after BlogMeActivity closes.
		loadMessages();
		super.onRestart();
	}
}
