/*
 * Test screen that shows an education detail in a WebView. initTitle stores login values in helper
 * and sends eduid 8 through LoginTask, and EduDetailCallback writes the decoded content into
 * webView.
 */
package com.zenviro.patient.test;

import android.webkit.WebView;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;

public class WebViewTestActivity extends BaseActivity {

	/**
	 * Assigned in initData and written to by EduDetailCallback.onSuccess, so it must be set before
	 * a reply arrives.
	 */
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
		RequestParams params = new RequestParams();
		params.put("eduid", "8");
		
		helper.put("token", "YOUR_TOKEN");
		helper.put("appid", "YOUR_APP_ID");
		helper.put("cellphone", "13800000000");
		helper.put("password", "YOUR_PASSWORD");
		helper.put("imei", "hello");
		helper.put("sysinfo", "Android");

		new LoginTask(this, "http://203.0.113.10/edu/detail", params, new EduDetailCallback(this)).sendRequest();
	}

}
