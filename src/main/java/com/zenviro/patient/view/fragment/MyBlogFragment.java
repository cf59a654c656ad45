/*
 * Shows the signed-in user's own posts in a pull-to-refresh list and lets the user open or delete
 * one. The list blogs is shared with the adapter and the listeners in this package:
 * BlogListCallback appends pages, BlogDeleteCallback removes rows, and onActivityResult patches
 * the row that BlogItemClickListener recorded in clickedPosition. A trash tap goes from the
 * adapter to the confirmation dialog, then to deleteBlog and the server.
 */
package com.zenviro.patient.view.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.domain.MyBlog;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.MyBlogAdapter;
import com.zenviro.patient.view.adapter.OnTrashListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyBlogFragment extends BaseFragment implements OnTrashListener {
	PullToRefreshListView listView;
	TextView emptyView;

	MyBlogAdapter adapter;
	List<MyBlog> blogs = new ArrayList<MyBlog>();

	/**
	 * page is the next page to request; it starts at 1, and only BlogListCallback advances it,
	 * after a status-1 reply.
	 */
	int page = 1, clickedPosition;

	void loadBlogs(int page, boolean showLoading, boolean dismissOnResponse) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("page", String.valueOf(page));
		new LoginTask(context , "http://www.clinic.example/questions/myquestionslist", params, showLoading,
				dismissOnResponse, new BlogListCallback(this, page)).sendRequest();
	}

	private void confirmDelete(int position) {
		UiUtils.showConfirmDialog(context, "提示", "确认删除该帖子？", new DeleteConfirmListener(this, position), new CancelDeleteListener(this));
	}

	/**
	 * position indexes blogs; the post id is read from it now as "qid", and BlogDeleteCallback
	 * removes that same index once the reply succeeds.
	 */
	void deleteBlog(int position) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("qid", String.valueOf(blogs.get(position).getId()));
		new LoginTask(context, "http://www.clinic.example/questions/questionsdel", params, new BlogDeleteCallback(this, position)).sendRequest();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_blog;
	}

	@Override
	public void initViews() {
		listView = (PullToRefreshListView) findView(R.id.ptrl_my_blog);
		emptyView = (TextView) findView(R.id.tv_empty);
		listView.setEmptyView(emptyView);
	}

	@Override
	public void initData() {
		listView.setOnRefreshListener(new BlogRefreshListener(this));
		listView.setOnItemClickListener(new BlogItemClickListener(this));
	}

	@Override
	public void initListeners() {
		adapter = new MyBlogAdapter(context, blogs);
		adapter.setOnTrashListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onDelete(int position) {
		confirmDelete(position);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1993:
			switch (resultCode) {
			// Result 123 carries the like count, the like flag and the comment count for the
			// clicked post. A size of 5 sets the comment count to 5, but a size of 0 leaves the
			// stored count unchanged.
			case 123:
				int size = data.getIntExtra("size", 0);
				int goodCount = data.getIntExtra("goodCount", 0);
				int goodFlag = data.getIntExtra("isgood", 0);
				blogs.get(clickedPosition).setGood(goodCount);
				blogs.get(clickedPosition).setIsgood(String.valueOf(goodFlag));
				if(size != 0) {
					blogs.get(clickedPosition).setPinglun(size);
				}
				adapter.notifyDataSetChanged();
				break;
			}
			break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser) {
			// The first load happens when the fragment becomes visible. It repeats on each later
			// showing until a status-1 reply moves page past 1.
			if (page == 1) {
				loadBlogs(page, true, true);
			}
		}
	}
}
