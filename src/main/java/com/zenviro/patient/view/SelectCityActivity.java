/*
 * Lists the cities of the province passed in the launching intent and passes a hospital choice
 * back up the chain. The province name is encoded with TextUtil.encode and posted to the hospital
 * portal, and CityCallback receives the reply along with the province. When a child screen returns
 * request 100 with data, its hospital extra is forwarded as result 200 and this screen closes.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.TextUtil;

public class SelectCityActivity extends BaseActivity {

	ListView cityList;

	private void loadCities(String province){
		RequestParams params = new RequestParams();
		params.put("province", TextUtil.encode(province));

		new LoginTask(this,
				"http://www.patient-app.example/portal/mobilehospitals.do",
				params,
				new CityCallback(this, province)).sendRequest();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.list_view);
		setTitleText("请选择城市");
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		cityList = (ListView) findViewById(R.id.lv);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initTitle() {
		Intent intent = getIntent();
		String province = intent.getStringExtra("province");
		loadCities(province);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case 100:
			// Without data, nothing is forwarded and the city list stays open.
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
