/*
 * Reacts to DownloadManager broadcasts for SplashActivity. When a download completes, it resets
 * the stored download id, queries that download's status and starts installing the APK. A tap on
 * the download notification only shows a long toast.
 */
package com.zenviro.patient.view;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenviro.patient.util.UiUtils;

class DownloadCompleteReceiver extends BroadcastReceiver {
	final SplashActivity activity;

	DownloadCompleteReceiver(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
			// -1 marks that no download is pending, so the stored id is cleared before the install
			// begins.
			activity.defaultPrefs.put(
					"lastDownloadId", -1L);
			// Extract the download ID from the initial intent.
			long downloadId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			activity.queryDownloadStatus(downloadId);
			// Installs activity.apkFile, which VersionCheckResponseHandler set earlier. The id
			// from the broadcast is used here only for the status query.
			activity.startInstall(activity.apkFile);
		} else if (intent.getAction().equals(
				DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
			UiUtils.showLongToast(activity,
					"\u793a\u4f8b\u533b\u751f\u52a9\u624b\u6b63\u5728\u4e0b\u8f7d");
		}
	}

}
