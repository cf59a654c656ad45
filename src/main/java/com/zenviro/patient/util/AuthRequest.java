/*
 * Sends an authenticated POST to a given URL with the stored token and imei attached, shows an
 * optional non-cancelable progress dialog, and hands the reply to AuthResponseCallback. The
 * callback classes in this package use its package-private fields directly: they replace token,
 * write it to prefs and call execute again to resend the request. reLoginWithStoredCredentials and
 * loginAgain both post the saved appid, cellphone and password to the login endpoint, and differ
 * only in which callback reads the reply.
 */
package com.zenviro.patient.util;

import android.content.Context;
import android.content.DialogInterface;

import com.zenviro.patient.view.ui.CustomProgressDialog;

/**
 * 登录成功后的各种请求。
 *
 */
public class AuthRequest {
	Context context;
	/**
	 * Read once from prefs in the constructor; the login callbacks overwrite it before calling
	 * execute again, so the retry carries the new value.
	 */
	String token;
	private com.lidroid.xutils.http.RequestParams params;
	private String url;
	private CustomProgressDialog progressDialog;
	private com.lidroid.xutils.HttpUtils httpClient;
	LoginResultListener callback;
	/**
	 * Defaults to true, so the four-argument constructor always shows the dialog; only the
	 * six-argument constructor can turn it off.
	 */
	private boolean showLoading = true;
	boolean dismissOnSuccess = true;
	PrefsStore prefs;
	private String imei;
	
	/**
	 * Field initializers run before either constructor body, so this listener already exists when
	 * it is attached to the dialog.
	 */
	private DialogInterface.OnKeyListener keyListener=new BackKeyListener(this);
	

	public AuthRequest(Context context, String url, com.lidroid.xutils.http.RequestParams params,
			LoginResultListener callback) {
		this.context=context;
		this.url=url;
		if (params!=null) {
			this.params = params;
		}else {
			this.params=new com.lidroid.xutils.http.RequestParams();
		}
		
		this.callback=callback;
		this.httpClient = new com.lidroid.xutils.HttpUtils();
		progressDialog = new CustomProgressDialog(context);
		// Not cancelable, so the back key reaches only keyListener, which dismisses the dialog but
		// does not stop the request.
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(keyListener);
		prefs = new PrefsStore(context);
		token = prefs.get("token", String.class);
		this.imei = prefs.get("imei", String.class);
	}
	
	/**
	 * 构造方法，设定是否显示loading，以及回调后是否关闭loading。
	 * @param context           -context
	 * @param url						-url
	 * @param params            -请求参数
	 * @param showLoading       -是否显示自定义的loading
	 * @param dismissOnSuccess  -成功回调后是否关闭loading
	 * @param callback          -回调接口
	 */
	public AuthRequest(Context context, String url, com.lidroid.xutils.http.RequestParams params,
			boolean showLoading, boolean dismissOnSuccess,
			LoginResultListener callback) {
		this.context=context;
		this.url=url;
		if (params!=null) {
			this.params = params;
		}else {
			this.params=new com.lidroid.xutils.http.RequestParams();
		}
		
		this.callback=callback;
		this.httpClient = new com.lidroid.xutils.HttpUtils();
		this.showLoading=showLoading;
		this.dismissOnSuccess=dismissOnSuccess;
		// With showLoading false, progressDialog stays null; dismissProgress and execute both
		// check for null before using it.
		if (showLoading) {
			progressDialog = new CustomProgressDialog(context);
			progressDialog.setCancelable(false);
			progressDialog.setOnKeyListener(keyListener);
		}
		prefs=new PrefsStore(context);
		token=prefs.get("token", String.class);
		this.imei = prefs.get("imei", String.class);
	}
	
	/**
	 * 显示强制下线通知。
	 * 
	 * @param message
	 */
	final void showForcedLogout(String message) {
		OfflineNoticeManager.getInstance().showOnce(context, "下线通知",
			message, "重新登录", "退出", new LoginAgainClickListener(this),
			new QuitClickListener(this));
	}

	/**
	 * 用预存的appKey,cellphone,password，重新登录一次
	 * 
	 */
	final void reLoginWithStoredCredentials() {
		com.lidroid.xutils.http.RequestParams params4Login = new com.lidroid.xutils.http.RequestParams();
		String appKey = prefs.get("appid", String.class);
		String cellphone = prefs.get("cellphone", String.class);
		String password = prefs.get("password", String.class);
		params4Login.addBodyParameter("appid", appKey);
		params4Login.addBodyParameter("cellphone", cellphone);
		params4Login.addBodyParameter("password", password);
		params4Login.addBodyParameter("imei", imei);
		params4Login.addBodyParameter("sysinfo", "Android");
		// AutoLoginCallback stores the new token and calls execute, so a successful login replays
		// the original request.
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "https://www.clinic.example/login/applogin", params4Login, new AutoLoginCallback(this));
	}
	
	/**
	 * 强制下线后，用预存的账号信息再次登录
	 * 
	 */
	final void loginAgain() {
		com.lidroid.xutils.http.RequestParams params4Login = new com.lidroid.xutils.http.RequestParams();
		String appKey = prefs.get("appid", String.class);
		String cellphone = prefs.get("cellphone", String.class);
		String password = prefs.get("password", String.class);
		params4Login.addBodyParameter("appid", appKey);
		params4Login.addBodyParameter("cellphone", cellphone);
		params4Login.addBodyParameter("password", password);
		params4Login.addBodyParameter("imei", imei);
		params4Login.addBodyParameter("sysinfo", "Android");
		// ReloginCallback, unlike AutoLoginCallback, also handles status 0 and status 1 replies
		// itself by sending the user back to LoginActivity.
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "https://www.clinic.example/login/applogin", params4Login, new ReloginCallback(this));
	}

	/**
	 * 关闭弹窗。
	 * 
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * 请求数据加上token，经判断是否需要显示loading，然后请求网络
	 */
	public void execute() {
		// Added at send time from the current field, so a replay after a login callback carries
		// the refreshed token.
		params.addBodyParameter("token", token);
		params.addBodyParameter("imei", imei);
		if (showLoading && progressDialog != null) {
			progressDialog.show();
		}
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, params, new AuthResponseCallback(this));
	}
}
