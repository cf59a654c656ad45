/*
 * Shows expert education entries in a two-way pull-to-refresh waterfall list, optionally filtered
 * by a type argument. Pages come from a LoginTask request whose EducationPageCallback merges
 * results into educationList and advances page, while EducationCountReceiver patches counts in
 * place from broadcasts. Without a type the first page loads at once; with one it waits until the
 * fragment becomes visible.
 */
package com.zenviro.patient.view.fragment;

import android.content.IntentFilter;

import chai.waterfall.PullToRefreshWaterFall;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.domain.Education;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.view.adapter.EducationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.huewu.pla.lib.MultiColumnListView;

import java.util.ArrayList;
import java.util.List;

public class ExpertEducationFragment extends BaseFragment {
	private PullToRefreshWaterFall refreshView;
	private EducationCountReceiver countReceiver;

	List<Education> educationList;
	EducationAdapter adapter;
	/**
	 * Next page a pull-up requests; starts at 1 and is advanced by EducationPageCallback.
	 */
	int page = 1;
	private int type = -1;
	/**
	 * True until the first response with status 1 arrives; gates the visibility-triggered first
	 * load.
	 */
	boolean initialLoad;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_expert_edu_list;
	}

	@Override
	public void initViews() {
		refreshView = (PullToRefreshWaterFall) findView(R.id.xlv_edu);
		refreshView.setMode(Mode.BOTH);
	}

	@Override
	public void initData() {
		// Relies on initViews having set refreshView first.
		refreshView.setOnRefreshListener(new EducationRefreshListener(this));
	}

	@Override
	public void initListeners() {
		registerCountReceiver();

		if (null != getArguments())
			type = getArguments().getInt("type", -1);

		initialLoad = true;

		educationList = new ArrayList<Education>();
		adapter = new EducationAdapter(context, educationList);
		((MultiColumnListView) refreshView.getRefreshableView())
				.setAdapter(adapter);
		// -1 means no type filter, so the full list loads now; typed instances load from
		// setUserVisibleHint instead.
		if (type == -1) // 全部专家教育
			loadEducationList(1, true, true);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Loads page 1 the first time this tab becomes visible, as long as no successful response
		// has cleared initialLoad.
		if (initialLoad && isVisibleToUser && page == 1) {
			loadEducationList(1, true, true);
		}

		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDestroy() {
		unregisterCountReceiver();

		super.onDestroy();
	}

	void finishRefresh() {
		refreshView.onRefreshComplete();
	}

	private void registerCountReceiver() {
		countReceiver = new EducationCountReceiver(this);
		context.registerReceiver(countReceiver, new IntentFilter(
				"com.zenviro.patient.change.num"));
	}

	private void unregisterCountReceiver() {
		if (null != countReceiver)
			context.unregisterReceiver(countReceiver);
	}

	void loadEducationList(int page, boolean showLoading,
			boolean dismissOnResponse) {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("appid", helper.get("appid", String.class));
		// The types parameter is sent only for a filtered list.
		if (type != -1)
			params.put("types", String.valueOf(type));

		new LoginTask(context, "http://www.health-app.example/edu/list",
				params, showLoading, dismissOnResponse,
				new EducationPageCallback(this, page)).sendRequest();
	}

	/**
	 * Linear scan returning the first matching position, or -1 when absent.
	 */
	int indexOfEdu(int eduid) {
		int index = -1;

		for (int i = 0; i < educationList.size(); i++) {
			if (eduid == educationList.get(i).getEduid()) {
				index = i;
				break;
			}
		}
		return index;
	}
}
