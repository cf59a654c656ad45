/*
 * Loads the cities of the province named in the launching intent from the getCity endpoint and
 * hands the reply to CityListCallback.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;

import java.io.UnsupportedEncodingException;

public class SelectCity_Activity extends BaseActivity {

	ListView cityList;
	
	private void loadCities(String province){
		
	      RequestParams params = new RequestParams();
		  try {
			// The name is turned into bytes with the platform charset and decoded back as UTF-8.
			// The checked exception must be caught even though every Java platform supports UTF-8;
			// if it were thrown, the request would still go out without the pro parameter.
			params.put("pro",new String(province.getBytes(),"UTF-8"));
			  } catch (UnsupportedEncodingException e) {
			e.printStackTrace();		
			  }
		  new LoginTask(this,
		      "http://www.patient-app.example/getCity",
		       params,
			   new CityListCallback(this)).sendRequest();
			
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

}
