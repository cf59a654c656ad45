/*
 * Requests appointment times from the server for the stored appid and leaves the response to
 * AppointmentCallback, which is given this activity. The list has no item listener, so it only
 * displays rows. The empty TextView shows whenever the list has no items.
 */
package com.zenviro.patient.view;

import android.widget.ListView;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.base.BaseActivity;

public class AppointmentActivity extends BaseActivity {

	ListView listView;
	TextView emptyView;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_appointment);
		setTitle(R.string.appointment);
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		listView = (ListView) findViewById(R.id.lv_appointment);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		listView.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initTitle() {
		// The request is sent from initTitle, which uses nothing from initData, so the list views
		// are already looked up when the response arrives.
		loadAppointments();
	}

	private void loadAppointments() {
		String appId = helper.get("appid", String.class);
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appid", appId);
		LoginTask task = new LoginTask(this,
				"http://www.clinic-app.example/reservation/gettimeofweek",
				params, new AppointmentCallback(this));
		task.sendRequest();
	}

}
