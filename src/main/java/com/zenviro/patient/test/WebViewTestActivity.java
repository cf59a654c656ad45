package com.zenviro.patient.test;

import android.webkit.WebView;

import com.c.a.a.r;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;

/**
 * Loads the education detail for "eduid" "8" through LoginTask into the WebView.
 */
public class WebViewTestActivity extends BaseActivity {

	WebView webView;

	@Override
	protected void initViews() {
		setContentView(R.layout.test_webview);
	}

	@Override
	protected void initData() {
		webView = (WebView) findViewById(R.id.wv);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initTitle() {
		r params = new r();
		params.a("eduid", "8");
		
		// These preference entries are written before LoginTask is created, so they are already
		// stored when the request is built.
		preferences.put("token", "YOUR_TOKEN");
		preferences.put("appid", "YOUR_APP_ID");
		preferences.put("cellphone", "13800000000");
		preferences.put("password", "YOUR_PASSWORD");
		preferences.put("imei", "hello");
		preferences.put("sysinfo", "Android");

		new LoginTask(this, "http://203.0.113.10/edu/detail", params, new EduDetailCallback(this)).sendRequest();
	}

}
