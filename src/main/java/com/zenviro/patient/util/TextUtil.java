/*
 * Static helpers shared across screens: UTF-8 URL encoding and decoding of server text, a
 * connectivity check, toasts, the JPush on/off switch and the return to the login screen. None of
 * them keeps state; each works from the Context passed in.
 */
package com.zenviro.patient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import cn.jpush.android.api.JPushInterface;

import com.zenviro.patient.view.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 文本的编码解码、网络检查以及几个公共提示。
 */
public class TextUtil {

	/**
	 * 服务器返回的文本经过URL编码，显示前解码；null返回""，无法解码的文本原样返回。
	 */
	public static String decode(String text) {
		if (text == null) {
			return "";
		}
		try {
			// An IllegalArgumentException from a malformed escape, such as a trailing '%', is
			// caught as well, so bad text is shown raw instead of crashing.
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	/**
	 * 请求参数中的文本做URL编码；null返回""。
	 */
	public static String encode(String text) {
		if (text == null) {
			return "";
		}
		try {
			// URLEncoder turns spaces into '+', and decode turns them back into spaces.
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Only an active network that reports isConnected counts; a network that is still
		// connecting returns false.
		return info != null && info.isConnected();
	}

	/**
	 * 返回的数据无法解析时的提示
	 */
	public static void showDataError(Context context) {
		UiUtils.showToast(context, "数据解析错误");
	}

	/**
	 * 消息推送开关：true为打开推送，false为关闭推送
	 */
	public static void setPushEnabled(Context context, boolean enabled) {
		if (enabled) {
			// The current push state is checked first, so resume or stop is called only when it
			// would change that state.
			if (JPushInterface.isPushStopped(context)) {
				JPushInterface.resumePush(context);
			}
		} else {
			if (!JPushInterface.isPushStopped(context)) {
				JPushInterface.stopPush(context);
			}
		}
	}

	/**
	 * 登出时调用，登出后关闭消息推送
	 */
	public static void setLoggedOut(Context context, boolean loggedOut) {
		setPushEnabled(context, !loggedOut);
	}

	/**
	 * 结束所有页面，回到登录页面重新登录
	 */
	public static void reLogin(Context context) {
		// The quit broadcast is sent before the login screen starts. FLAG_ACTIVITY_NEW_TASK lets
		// startActivity work when context is not an Activity.
		context.sendBroadcast(new Intent("com.zenviro.patient.quit"));
		Intent intent = new Intent(context, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 网络异常时打开网络设置
	 */
	public static void openNetworkSettings(Activity activity) {
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
