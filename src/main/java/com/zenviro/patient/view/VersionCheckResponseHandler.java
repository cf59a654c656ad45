/*
 * Handles the version-check response during the splash screen. The XML body has its line breaks
 * stripped, is parsed into activity.serverVersion, and its version code is compared with the
 * installed one; this also fixes apkFileName and apkFile in the public Downloads folder. An
 * up-to-date client continues the splash flow, while an outdated one installs an APK already
 * downloaded or shows the update dialog. A failed request shows a toast and finishes the activity.
 */
package com.zenviro.patient.view;

import android.os.Environment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenviro.patient.util.AndroidVersionUtils;
import com.zenviro.patient.util.StringStreamUtils;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.xml.XmlParser;

import java.io.File;

import org.apache.http.Header;

class VersionCheckResponseHandler extends AsyncHttpResponseHandler {
	final SplashActivity activity;
	/**
	 * Time the request started, in milliseconds, used to hold the splash screen for a fixed span.
	 */
	private final long startTime;

	VersionCheckResponseHandler(SplashActivity activity, long startTime) {
		this.activity = activity;
		this.startTime = startTime;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		String xml = new String(responseBody);
		// Removes every whitespace run that contains a line break, along with the spaces around
		// it, so "<a>\n  <b>" becomes "<a><b>"; spaces inside a line stay.
		xml = xml.replaceAll("[\\s&&[^\r\n]]*(?:[\r\n][\\s&&[^\r\n]]*)+", "");

		try {
			XmlParser.parse(StringStreamUtils.toInputStream(xml),
					activity.serverVersion);
		} catch (Exception e) {
			// A parse error is only printed, and the version comparison below still runs.
			e.printStackTrace();
		}
		int clientVersion = AndroidVersionUtils.getVersionCode(activity);
		int serverVersion;
		// A missing code counts as 0, so clientVersion >= serverVersion holds and no update is
		// offered.
		if (activity.serverVersion.getVersionCode() != null) {
			serverVersion = Integer.parseInt(activity.serverVersion
					.getVersionCode());
		} else {
			serverVersion = 0;
		}
		activity.apkFileName = "ExamplePatient_" + serverVersion
				+ ".apk";
		activity.apkFile = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS
						+ File.separator + activity.apkFileName);

		// Example: if the response arrives 800 ms after startTime, runSplashLogic gets 2500 - 800
		// = 1700 ms.
		if (clientVersion >= serverVersion) {
			// Keep the splash screen up until 2.5 seconds have passed since the request started.
			activity.runSplashLogic(2500 - System.currentTimeMillis() + startTime);
		} else {
			// A file left from an earlier download of this exact version is installed directly,
			// skipping the dialog.
			if (activity.apkFile.exists()) {
				activity.startInstall(activity.apkFile);
			} else {
				activity.showUpdateDialog();
			}
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		UiUtils.showToast(activity, "网络错误，请稍候重试！");
		activity.finish();
		super.onFailure(statusCode, headers, responseBody,
				error);
	}
}
