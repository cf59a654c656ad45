/*
 * Fetches the province list from the getProvince endpoint, with ProvinceListCallback handling the
 * reply, and turns a city picked on a child screen into a province-and-city result.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;

public class SelectProvince_Activity extends BaseActivity {

	ListView provinceList;
	String province;

	private void loadProvinces(){
		new LoginTask(this,"http://www.patient-app.example/getProvince", new RequestParams(), new ProvinceListCallback(this)).sendRequest();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.list_view);
		setTitleText("请选择省份");
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		provinceList = (ListView) findViewById(R.id.lv);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initTitle() {
		loadProvinces();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case 100:
			if(data != null){
				String city = data.getStringExtra("city");
				Intent intent = new Intent();
				// province is package-visible; the result sends its current value next to the city
				// taken from the child's data. A request-100 result without data sends nothing and
				// leaves this screen open.
				intent.putExtra("province", province);
				intent.putExtra("city", city);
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
