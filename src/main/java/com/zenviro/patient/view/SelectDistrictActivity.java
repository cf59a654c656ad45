/*
 * Lists the districts of a city and relays a hospital choice back to the caller. The city and parm
 * extras from the launching intent are each encoded and posted together, and DistrictCallback also
 * receives the raw city. A request-100 result that carries data is forwarded as result 200 with
 * its hospital extra. This screen then finishes so the result moves up to the screen that opened
 * it.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.TextUtil;

public class SelectDistrictActivity extends BaseActivity {

	ListView districtList;

	private void loadDistricts(final String city, final String parm) {
		RequestParams params = new RequestParams();
		params.put("city", TextUtil.encode(city));
		params.put("parm", TextUtil.encode(parm));

		new LoginTask(this,
				"http://www.patient-app.example/portal/mobilehospitals.do", 
				params, 
				new DistrictCallback(this,city)).sendRequest();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.list_view);
		setTitleText("请选择地区");
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		districtList = (ListView) findViewById(R.id.lv);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initTitle() {
		Intent intent = getIntent();
		String city = intent.getStringExtra("city");
		String parm = intent.getStringExtra("parm");
		loadDistricts(city, parm);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code, or a missing data intent, leaves the district list open.
		switch(requestCode){
		case 100:
			if(data != null){
				String hospital = data.getStringExtra("hospital");
				Intent intent = new Intent();
				intent.putExtra("hospital", hospital);
				setResult(200,intent);
				finish();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
