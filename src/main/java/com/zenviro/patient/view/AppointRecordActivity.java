/*
 * Shows the user's appointment records in a list and opens a detail screen for a tapped record.
 * The records are requested from the server with the appid stored in helper. The shared records
 * list is given to AppointRecordAdapter, so adding rows to it or removing them shows in the list
 * once notifyDataSetChanged runs. A tapped row's index goes to the detail screen and comes back
 * with the result, so that same row can be removed.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.util.DateUtils;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.AppointRecord;
import com.zenviro.patient.view.adapter.AppointRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppointRecordActivity extends BaseActivity implements
		OnItemClickListener {

	private ListView listView;
	TextView emptyView;
	AppointRecordAdapter adapter;
	List<AppointRecord> records = new ArrayList<AppointRecord>();

	/**
	 * Same value that onActivityResult matches in its case 100, so results from the detail screen
	 * are recognised.
	 */
	private final int requestCode = 100;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_appointment_record);
		setTitle(R.string.appoint_record);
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
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initTitle() {
		adapter = new AppointRecordAdapter(this, records);
		listView.setAdapter(adapter);
		// Loading starts only after the adapter is bound to records, so anything the response puts
		// into records can be shown through it.
		loadRecords();
	}

	private void loadRecords() {
		String appId = helper.get("appid", String.class);
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appid", appId);
		LoginTask task = new LoginTask(this,
				"http://www.clinic-app.example/reservation/mytimelist",
				params, new AppointRecordCallback(this));
		task.sendRequest();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 100:
			// Any returned Intent removes the row, whatever the resultCode. The index removed is
			// the position this activity put into the Intent in onItemClick.
			if (data != null) {
				int position = data.getExtras().getInt("position");
				records.remove(position);
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, AppointDetailActivity.class);
		intent.putExtra("recordId", records.get(position).getId());
		intent.putExtra("position", position);
		// timeOut is true when DateUtils.compareWithToday returns 1 for the scheduled date. The
		// dashes are stripped first, so a date written as year-month-day with dashes is passed as
		// digits only.
		intent.putExtra(
				"timeOut",
				DateUtils.compareWithToday(records.get(position)
						.getScheduledata().replaceAll("-", "")) == 1);
		startActivityForResult(intent, requestCode);
	}

}
