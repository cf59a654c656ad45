/*
 * About screen showing a two-row list. Tapping the first row opens FunctionIntroActivity, and
 * tapping the second opens FeedbackActivity.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;

/**
 * 关于我们
 * */
public class AboutUsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView listView;

	/**
	 * Row order must match the positions handled in onItemClick: 0 is the function intro and 1 is
	 * feedback.
	 */
	private static final String[] items = new String[] { "功能介绍", "意见反馈" };

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_about_us);
		setRightTextVisible(false);
		setTitle(R.string.about_us);
	}

	@Override
	protected void initData() {
		listView = (ListView) findViewById(R.id.lv_about_us);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initTitle() {
		// Each row uses the simple_list_view_item_right layout, and ArrayAdapter puts the string
		// into its tv_title view.
		ListAdapter adapter = new ArrayAdapter<String>(this,
				R.layout.simple_list_view_item_right, R.id.tv_title, items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			startActivity(new Intent(this, FunctionIntroActivity.class));
			break;
		case 1:
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		// Any position past the two rows does nothing.
		default:
			break;
		}
	}

}
