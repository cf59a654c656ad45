/*
 * Posts an authenticated request with the stored token and imei, shows an optional progress
 * dialog, and recovers when the server reports a lapsed login. sendRequest hands the response to
 * LoginResponseHandler. On status 2, requestLogin posts the saved credentials, and
 * LoginTokenHandler stores the new token and calls sendRequest again. On status 3,
 * showOfflineDialog offers requestReLogin or quitting. The package-private fields are shared state
 * that those handlers read and write.
 */
package com.zenviro.patient.util;

import android.content.Context;
import android.content.DialogInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zenviro.patient.view.ui.CustomProgressDialog;

public class LoginTask {

	Context context;
	private RequestParams params;
	ResultCallback callback;
	private AsyncHttpClient httpClient;
	private CustomProgressDialog progressDialog;
	/**
	 * Read from preferences at construction, and replaced by the login handlers before a resend.
	 */
	String token;
	private String imei;
	private String endpoint;
	private boolean showLoading = true;
	/**
	 * When false, a normal response leaves the progress dialog for the caller to close.
	 */
	boolean dismissOnResponse = true;
	PrefsStore prefs;

	private DialogInterface.OnKeyListener keyListener = new KeyCancelListener(
			this);

	/**
	 * This form always builds the progress dialog, and sendRequest shows it.
	 */
	public LoginTask(Context context, String url, RequestParams params,
			ResultCallback callback) {
		this.context = context;
		this.endpoint = url;
		if (params != null) {
			this.params = params;
		} else {
			this.params = new RequestParams();
		}
		this.callback = callback;
		this.httpClient = new AsyncHttpClient();
		// 20 * 1000 ms gives a 20-second timeout.
		httpClient.setTimeout(20 * 1000);
		progressDialog = new CustomProgressDialog(this.context);
		// Not cancelable, so Back reaches keyListener, which dismisses the dialog without stopping
		// the request.
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(keyListener);
		prefs = new PrefsStore(context);
		// Either value is null if it has not been stored yet.
		token = prefs.get("token", String.class);
		imei = prefs.get("imei", String.class);
	}

	/**
	 * Here the dialog is created only when showLoading is true; dismissProgress and sendRequest
	 * both check it for null.
	 */
	public LoginTask(Context context, String url, RequestParams params,
			boolean showLoading, boolean dismissOnResponse,
			ResultCallback callback) {
		this.context = context;
		endpoint = url;
		if (params != null) {
			this.params = params;
		} else {
			this.params = new RequestParams();
		}
		this.showLoading = showLoading;
		this.dismissOnResponse = dismissOnResponse;
		this.callback = callback;
		this.httpClient = new AsyncHttpClient();
		httpClient.setTimeout(20 * 1000);
		if (showLoading) {
			progressDialog = new CustomProgressDialog(this.context);
			progressDialog.setCancelable(false);
			progressDialog.setOnKeyListener(keyListener);
		}
		prefs = new PrefsStore(context);
		token = prefs.get("token", String.class);
		imei = prefs.get("imei", String.class);
	}

	/**
	 * 状态码为3时弹出下线通知
	 */
	final void showOfflineDialog(String msg) {
		OfflineNoticeManager.getInstance().showOnce(context, "下线通知", msg,
				"重新登录", "退出", new RetryLoginListener(this),
				new QuitLoginListener(this));
	}

	/**
	 * 发起重新登录请求
	 */
	final void requestLogin() {
		// Credentials come from the values saved in preferences; any that are missing are sent as
		// null.
		RequestParams params = new RequestParams();
		String appid = prefs.get("appid", String.class);
		String cellphone = prefs.get("cellphone", String.class);
		String passwd = prefs.get("password", String.class);
		params.put("appid", appid);
		params.put("cellphone", cellphone);
		params.put("password", passwd);
		params.put("imei", imei);
		params.put("sysinfo", "Android");
		httpClient.post("https://www.patient-app.example/login/applogin", params,
				new LoginTokenHandler(this));
	}

	/** 下线通知中点击重新登录时发起登录请求 */
	final void requestReLogin() {
		// Same request as requestLogin; only the response handler differs.
		RequestParams params = new RequestParams();
		String appid = prefs.get("appid", String.class);
		String cellphone = prefs.get("cellphone", String.class);
		String passwd = prefs.get("password", String.class);
		params.put("appid", appid);
		params.put("cellphone", cellphone);
		params.put("password", passwd);
		params.put("imei", imei);
		params.put("sysinfo", "Android");
		httpClient.post("https://www.patient-app.example/login/applogin", params,
				new ReLoginResponseHandler(this));
	}

	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void sendRequest() {
		// Added on every call, so a resend after a token refresh carries the new token.
		params.put("token", token);
		params.put("imei", imei);
		if (showLoading && progressDialog != null) {
			progressDialog.show();
		}
		httpClient.post(endpoint, params, new LoginResponseHandler(this));
	}
}
