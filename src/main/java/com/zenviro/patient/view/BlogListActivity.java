/*
 * Lists the posts in one category, keeping pinned posts in front, and pages through them with
 * pull-to-refresh. The blogs list is shared with BlogListAdapter. loadBlogs requests a page and
 * passes the response to BlogListCallback. insertBlogs merges a batch into the list by pin level.
 * onActivityResult patches single rows with counts returned from child screens. A broadcast
 * receiver for the numupdate action is registered in initTitle and unregistered in onDestroy.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.BlogItem;
import com.zenviro.patient.view.adapter.BlogListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BlogListActivity extends BaseActivity {

	PullToRefreshListView listView;
	TextView emptyView;

	String title;
	private String categoryId;
	private BlogListUpdateReceiver updateReceiver;
	private IntentFilter filter;

	BlogListAdapter adapter;
	List<BlogItem> blogs = new ArrayList<BlogItem>();
	int page = 1;
	String pageToken;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_blog_list);
		setRightIcon(R.drawable.ic_edit_new);
	}

	@Override
	protected void initData() {
		listView = (PullToRefreshListView) findViewById(R.id.ptrl_blog);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		listView.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
		rightIcon.setOnClickListener(this);
		listView.setOnRefreshListener(new BlogListRefreshListener(this));
	}

	@Override
	protected void initTitle() {
		readIntent();
		updateReceiver = new BlogListUpdateReceiver(this);
		filter = new IntentFilter("com.zenviro.patient.numupdate");
		// Paired with unregisterReceiver in onDestroy; each registration needs exactly one
		// matching unregister.
		registerReceiver(updateReceiver, filter);
		adapter = new BlogListAdapter(this, blogs, new BlogListItemListener(this));
		listView.setAdapter(adapter);
		// First load is page 1 with a null qtime, and both loading flags are true.
		loadBlogs(page, null, true, true);
		listView.setOnItemClickListener(new BlogListItemClickListener(this));
	}

	private void readIntent() {
		Intent intent = getIntent();
		categoryId = intent.getStringExtra("id");
		setTitle(intent.getStringExtra("title"));
	}

	/**
	 * time is sent to the server as qtime and is also handed to the BlogListCallback instance for
	 * this request.
	 */
	final void loadBlogs(int page, String time, boolean showLoading,
			boolean dismissOnResponse) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		String appId = helper.get("appid", String.class);
		params.put("appid", appId);
		params.put("page", String.valueOf(page));
		params.put("categoryid", categoryId);
		params.put("qtime", time);
		LoginTask task = new LoginTask(this,
				"http://www.clinic-app.example/questions/questionsList", params,
				showLoading, dismissOnResponse, new BlogListCallback(this, time));
		task.sendRequest();
	}

	/** FIXME 这里固定置顶的数量，如果更改置顶数量，要改成动态获得 */
	void insertBlogs(List<BlogItem> list) {
		// Pin levels order the list: top 2 first, then 1, then 0. indexArr[0] becomes the first
		// index whose top is at most 1, and indexArr[1] the first index whose top is at most 0.
		int[] indexArr = {-1, -1};
		int level = 1;
		// 1.位置标记
		for (int i = 0; i < indexArr.length; i++) {
			for (int j = 0; j < blogs.size(); j++) {
				// The indexArr check keeps only the first match. For example, existing tops
				// [2,1,1,0,0] give indexArr {1, 3}.
				if (blogs.get(j).getTop() <= level && indexArr[i] == -1) {
					indexArr[i] = j;
				}
			}
			// If no row has that level or lower, the group is placed at the end of the list.
			if (indexArr[i] == -1) {
				indexArr[i] = blogs.size();
			}
			level--;
		}

		// 高效插入
		List<BlogItem> topTwo = new ArrayList<BlogItem>();
		List<BlogItem> topOne = new ArrayList<BlogItem>();
		List<BlogItem> topNone = new ArrayList<BlogItem>();

		// Items whose top value is not 0, 1 or 2 are dropped.
		for (int i = 0; i < list.size(); i++) {
			BlogItem item = list.get(i);
			if (item.getTop() == 2) {
				topTwo.add(item);
			} else if (item.getTop() == 1) {
				topOne.add(item);
			} else if (item.getTop() == 0) {
				topNone.add(item);
			}
		}

		// Groups are inserted from the back: level 0 at indexArr[1], then level 1 at indexArr[0],
		// then level 2 at 0, so earlier inserts never shift later insertion points. With tops
		// [2,1,1,0,0] and one new item of each level, the 0 goes in at index 3, the 1 at index 1
		// and the 2 at index 0.
		if (topNone.size() != 0) {
			blogs.addAll(indexArr[1], topNone);
		}
		if (topOne.size() != 0) {
			blogs.addAll(indexArr[0], topOne);
		}
		if (topTwo.size() != 0) {
			blogs.addAll(0, topTwo);
		}
	}

	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_right:
			Intent intent = new Intent(this, BlogPostActivity.class);
			intent.putExtra("categoryid", categoryId);
			// Request code 0 is matched in onActivityResult, which puts the returned post at the
			// head of the list.
			startActivityForResult(intent, 0);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (requestCode) {
			case 0:
				BlogItem blogItem = (BlogItem) data
						.getSerializableExtra("blogItem");
				// The new post goes in at index 0, ahead of any pinned posts.
				blogs.add(0, blogItem);
				adapter.notifyDataSetChanged();
				break;
			// 609 and 702 share this handling. 702 uses position as a direct index into blogs,
			// while 609 uses position - 1; for example, position 4 from 609 updates blogs index 3.
			case 609:
			case 702:
				int position = data.getIntExtra("position", -1);
				int size = data.getIntExtra("size", -1);
				int isgood = data.getIntExtra("isgood", -1);
				// A missing position or size leaves the list unchanged.
				if (position == -1 || size == -1) {
					break;
				}
				if (requestCode == 702) {
					blogs.get(position).setReplycount(size);
					// Praise state and count are copied only when the returned isgood is 1;
					// otherwise only the reply count changes.
					if (isgood == 1) {
						blogs.get(position).setIsgood(String.valueOf(isgood));
						blogs.get(position).setGoodcount(
								data.getIntExtra("goodCount", blogs.get(position).getGoodcount()));
					}
				} else {
					blogs.get(position - 1).setReplycount(size);
					if (isgood == 1) {
						blogs.get(position - 1).setIsgood(String.valueOf(isgood));
						blogs.get(position - 1).setGoodcount(
								data.getIntExtra("goodCount", blogs.get(position - 1).getGoodcount()));
					}
				}
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		blogs = null;
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}
}
