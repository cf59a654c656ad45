/*
 * Lists the user's messages in a pull-to-refresh list and drops a message once its detail screen
 * reports it read. loadMessages sends the page request, and MessageListCallback appends the
 * results and advances page. MessageRefreshListener fetches the next page on a pull, and
 * MessageItemClickListener opens a message with request code 100, whose reply onActivityResult
 * handles.
 */
package com.zenviro.patient.view.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.domain.MyMsg;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.view.adapter.MyMessageAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyMessageFragment extends BaseFragment {
	PullToRefreshListView listView;
	TextView emptyView;

	MyMessageAdapter adapter;
	List<MyMsg> messages = new ArrayList<MyMsg>();

	int page = 1;

	void loadMessages(int page, boolean showLoading, boolean dismissOnResponse) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("page", String.valueOf(page));
		new LoginTask(context , "http://www.clinic.example/questions/questionsMessage", params, showLoading,
				dismissOnResponse, new MessageListCallback(this, page)).sendRequest();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_message;
	}

	@Override
	public void initViews() {
		listView = (PullToRefreshListView) findView(R.id.ptrl_my_message);
		emptyView = (TextView) findView(R.id.tv_empty);
		listView.setEmptyView(emptyView);
	}

	@Override
	public void initData() {
		listView.setOnRefreshListener(new MessageRefreshListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	@Override
	public void initListeners() {
		adapter = new MyMessageAdapter(context, messages);
		listView.setAdapter(adapter);
		// The first page is requested right after the adapter is attached, passing true for both
		// showLoading and dismissOnResponse.
		loadMessages(page, true, true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 100 && resultCode == 123 && data != null) {
			int position = data.getIntExtra("position", -1);
			boolean markedRead = data.getBooleanExtra("status", false);
			// Only result code 123 with non-null data and a true "status" removes a row. The index
			// removed is the one MessageItemClickListener sent, and -1 is read when the extra is
			// absent.
			if(markedRead) {
				messages.remove(position);
				if(messages.size() == 0) {
					emptyView.setText(R.string.no_data_now);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
}
