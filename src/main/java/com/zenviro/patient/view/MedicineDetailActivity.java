/*
 * Shows details of one medicine passed in as the serializable "medicine" extra. initTitle sets the
 * title from the medicine's name and sends a request keyed by that name through LoginTask, with
 * MedicineDetailCallback handling the reply. showMedicine fills four text views from whatever the
 * medicine field holds when it is called.
 */
package com.zenviro.patient.view;

import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.Medicine;
import com.zenviro.patient.util.LoginTask;

public class MedicineDetailActivity extends BaseActivity {

	private Medicine medicine;
	/**
	 * Found in initData but not filled by showMedicine.
	 */
	TextView indicationView;
	private TextView nameView;
	private TextView manufacturerView;
	private TextView genericNameView;
	private TextView specView;

	private void loadDetail(String medicineName) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		// The medicine name is sent as the YPMC parameter.
		params.put("YPMC", medicineName);
		new LoginTask(this, "https://www.clinic-service.example/medicinfo/info",
				params, new MedicineDetailCallback(this)).sendRequest();
	}

	final void showMedicine() {
		nameView.setText(medicine.getYPMC());
		manufacturerView.setText(medicine.getSCCJ());
		genericNameView.setText("常用名称：" + medicine.getYPMC_SP());
		specView.setText(medicine.getYPGG());
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_medicine_detail);
		setTitle("药品详情");
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		nameView = (TextView) findViewById(R.id.tv_ypmc);
		manufacturerView = (TextView) findViewById(R.id.tv_sccj);
		genericNameView = (TextView) findViewById(R.id.tv_ypmc_sp);
		indicationView = (TextView) findViewById(R.id.tv_syz);
		specView = (TextView) findViewById(R.id.tv_ggcs);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initTitle() {
		medicine = (Medicine) getIntent().getSerializableExtra("medicine");
		// With no extra, no request is sent and the title stays as set in initViews.
		if (medicine != null) {
			loadDetail(medicine.getYPMC());
			setTitle(medicine.getYPMC());
		}
	}

}
