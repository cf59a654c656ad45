/*
 * Detail screen for one appointment, keyed by the "recordId" extra (0 if absent). initTitle reads
 * the extras and sends the id through LoginTask, and AppointDetailCallback handles the reply. The
 * text views, the button, position and cancelAppointment are package-visible. The cancel button
 * opens a confirm dialog, and cancelAppointment sends the id as "reservationid" with
 * CancelAppointCallback.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;

public class AppointDetailActivity extends BaseActivity {

	TextView hospitalView, doctorView, timeView, typeView, feeView;
	Button cancelButton;
	private int recordId;
	int position;
	private boolean timeOut;

	/**
	 * Uses cancelButton, so initData must already have run. A timed-out appointment gets the
	 * timeout label and a non-clickable button.
	 */
	private void initAll() {
		Intent intent = getIntent();
		recordId = intent.getIntExtra("recordId", 0);
		position = intent.getIntExtra("position", 0);
		timeOut = intent
				.getBooleanExtra("timeOut", false);
		if (timeOut) {
			cancelButton.setText(R.string.appoint_timeout);
			cancelButton.setClickable(false);
		}
	}

	private void loadDetail() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		// The id is sent as a string under "id", while cancelAppointment sends the same value
		// under "reservationid".
		params.put("id", String.valueOf(recordId));
		new LoginTask(this, "http://www.health-portal.example/reservation/mytimedetail", params,
				new AppointDetailCallback(this)).sendRequest();
	}

	final void cancelAppointment() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("reservationid", String.valueOf(recordId));
		new LoginTask(this, "http://www.health-portal.example/reservation/deletemytimelist", params,
				new CancelAppointCallback(this)).sendRequest();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_appointment_detail);
		setTitle(R.string.appointment_info);
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		hospitalView = (TextView) findViewById(R.id.tv_hospital);
		doctorView = (TextView) findViewById(R.id.tv_doctor);
		timeView = (TextView) findViewById(R.id.tv_time);
		typeView = (TextView) findViewById(R.id.tv_type);
		feeView = (TextView) findViewById(R.id.tv_fee);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
	}

	@Override
	protected void initListeners() {
		cancelButton.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		initAll();
		loadDetail();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_cancel:
			// Nothing is sent here. What happens next depends on which of the two dialog listeners
			// runs.
			UiUtils.showConfirmDialog(this, "提示", "您确定要取消预约吗?",
					new AppointDetailConfirmListener(this),
					new AppointDetailCancelListener(this));
			break;

		default:
			break;
		}
	}
}
