/*
 * Lists the hospitals of a district by posting the encoded district and parm extras from the
 * launching intent, with HospitalCallback handling the reply.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.TextUtil;

public class SelectHospitalActivity extends BaseActivity {

	ListView hospitalList;

	/**
	 * Both values are taken from the intent and encoded by TextUtil.encode before going into the
	 * request. The province, city and district screens post to this same portal URL, and this
	 * request differs from theirs only in its parameters.
	 */
	private void loadHospitals(String district, String parm) {
		RequestParams params = new RequestParams();
		params.put("district", TextUtil.encode(district));
		params.put("parm", TextUtil.encode(parm));

		new LoginTask(this, 
				"http://www.patient-app.example/portal/mobilehospitals.do",  
				params, 
				new HospitalCallback(this)).sendRequest();

	}

	@Override
	protected void initViews() {
		setContentView(R.layout.list_view);
		setTitleText("请选择就诊医院");
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		hospitalList = (ListView) findViewById(R.id.lv);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initTitle() {
		Intent intent = getIntent();
		String district = intent.getStringExtra("district");
		String parm = intent.getStringExtra("parm");
		loadHospitals(district, parm);
	}

}
