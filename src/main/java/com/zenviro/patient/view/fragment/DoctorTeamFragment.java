/*
 * Shows the doctor team list and fetches it lazily. The request is sent the first time the
 * fragment becomes visible to the user, and again on later visibility until DoctorTeamCallback
 * marks a status-1 reply as loaded.
 */
package com.zenviro.patient.view.fragment;

import android.widget.ListView;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.domain.TeamDoctor;
import com.zenviro.patient.util.LoginTask;

import java.util.List;

public class DoctorTeamFragment extends BaseFragment {
	ListView listView;
	TextView emptyView;
	List<TeamDoctor> doctors;
	/**
	 * Set only by DoctorTeamCallback; it stops the team from being requested again.
	 */
	boolean loaded = false;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_doc_team;
	}

	@Override
	public void initViews() {
		listView = (ListView) findView(R.id.lv_doctor_team);
		emptyView = (TextView) findView(R.id.tv_empty);
		// The empty view carries the error and no-data texts while the list has no rows to show.
		listView.setEmptyView(emptyView);
	}

	@Override
	public void initData() {
		listView.setOnItemClickListener(new DoctorItemClickListener(this));
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		if (visible && !loaded) {
			loadTeam();
		}
		super.setUserVisibleHint(visible);
	}

	private void loadTeam() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appid", helper.get("appid", String.class));
		new LoginTask(context, "http://www.clinic.example/doctor/doctorinfo", params, new DoctorTeamCallback(this)).sendRequest();
	}
}
