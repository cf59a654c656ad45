/*
 * Displays an AppointmentSuccess object passed in the launching Intent: date and time, place,
 * description, and a grid of images that only displays. Every way out sends the user to
 * MainActivity: the back key, the back icon and the right-hand text. initTitle calls
 * readAppointment before showDetails, because showDetails and showImages read the appointment
 * field it sets.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.AppointmentSuccess;
import com.zenviro.patient.util.GridViewSizer;
import com.zenviro.patient.view.adapter.ImageGridAdapter;
import com.zenviro.patient.view.ui.CustomGridView;

import java.util.ArrayList;

public class AppointSuccessActivity extends BaseActivity {

	private TextView dateView;
	private TextView placeView;
	private TextView descView;
	private CustomGridView picturesView;

	private AppointmentSuccess appointment;

	private void readAppointment() {
		appointment = (AppointmentSuccess) getIntent().getSerializableExtra(
				"appointmentSuccess");
	}

	/**
	 * With no extra in the Intent, appointment stays null and the views keep their layout text.
	 * refreshUi still runs either way.
	 */
	private void showDetails() {
		if (appointment != null) {
			// Date and time are joined with one space. String.valueOf turns a null date into the
			// text "null" rather than throwing.
			dateView.setText(new StringBuilder(String.valueOf(appointment.getDate()))
					.append(" ").append(appointment.getTime()).toString());
			placeView.setText(appointment.getHospital());
			descView.setText(appointment.getRecorddesc());

			showImages();
		}
		refreshUi();
	}

	private void backToHome() {
		Intent intent = new Intent(this, MainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the front and
		// finishes the activities above it, this one included.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void showImages() {
		ArrayList<String> imagePaths = new ArrayList<String>();
		// The grid gets an adapter only when there is at least one image; with a null or empty
		// list it stays empty.
		if (appointment.getImg() != null && appointment.getImg().size() > 0) {
			for (int i = 0; i < appointment.getImg().size(); i++) {
				// Each stored path is appended to the fixed server base address to form the full
				// image URL.
				imagePaths.add("http://www.clinic-app.example/"
						+ appointment.getImg().get(i).getPath());
			}

			ImageGridAdapter adapter = new ImageGridAdapter(this, imagePaths);
			picturesView.setAdapter(adapter);
			// After fitGridWidth is given the grid, clicks, pressed state and enabled state are
			// switched off, so the images only display.
			GridViewSizer.fitGridWidth(picturesView, 4);
			picturesView.setClickable(false);
			picturesView.setPressed(false);
			picturesView.setEnabled(false);
		}
	}

	private void refreshUi() {
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_appointment_success);
		setTitle(R.string.submit_success);
		setRightText(R.string.back_home);
	}

	@Override
	protected void initData() {
		dateView = (TextView) findViewById(R.id.tv_visit_date);
		placeView = (TextView) findViewById(R.id.tv_visit_place);
		descView = (TextView) findViewById(R.id.tv_desc);
		picturesView = (CustomGridView) findViewById(R.id.cgv_pictures);
	}

	@Override
	protected void initListeners() {
		backIcon.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		readAppointment();
		showDetails();
	}

	@Override
	public void onBackPressed() {
		// backToHome starts MainActivity before super finishes this screen, so the back key always
		// ends on the home screen rather than on the activity below.
		backToHome();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The back icon and the right-hand text both go home, after super.onClick has done its own
		// handling.
		case R.id.rl_back_icon:
		case R.id.tv_right:
			backToHome();
			break;
		default:
			break;
		}
	}

}
