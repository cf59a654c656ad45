/*
 * Starts the APK update download when the user accepts the update dialog. It shows the progress
 * bar, saves the server URL in preferences and queues a DownloadManager request into the public
 * Downloads folder under activity.apkFileName. The returned id is recorded in both lastDownloadId
 * and downloadId before its status is queried, and DownloadCompleteReceiver later installs the
 * file.
 */
package com.zenviro.patient.view;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.zenviro.patient.util.OfflineNoticeManager;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	UpdateDownloadClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OfflineNoticeManager.canShow = true;
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.defaultPrefs.put(
				"versionInServerUrl",
				activity.serverVersion.getUrl());
		Uri resource = Uri.parse(activity.serverVersion
				.getUrl());

		// Wi-Fi and mobile data are both allowed but roaming is not, and the notification stays
		// visible while the download runs.
		DownloadManager.Request request = new DownloadManager.Request(resource)
				.setAllowedNetworkTypes(
						DownloadManager.Request.NETWORK_MOBILE
								| DownloadManager.Request.NETWORK_WIFI)
				.setAllowedOverRoaming(false)
				.setDestinationInExternalPublicDir(
						Environment.DIRECTORY_DOWNLOADS,
						activity.apkFileName)
				.setNotificationVisibility(
						DownloadManager.Request.VISIBILITY_VISIBLE)
				.setTitle("\u66f4\u65b0")
				.setDescription("\u793a\u4f8b\u533b\u751f\u6b63\u5728\u4e0b\u8f7d");

		// enqueue returns the id that DownloadManager assigns; the completion broadcast carries
		// the same id.
		activity.lastDownloadId = activity.downloadManager
				.enqueue(request);
		activity.downloadId = activity.lastDownloadId;
		activity.downloading = true;
		activity.queryDownloadStatus(activity.downloadId);
	}
}
