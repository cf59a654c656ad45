/*
 * Checks the splash screen's download status again whenever the observed content changes. It uses
 * downloadId, or lastDownloadId when downloadId holds the unset value -1.
 */
package com.zenviro.patient.view;

import android.database.ContentObserver;
import android.os.Handler;

class ContentChangeObserver extends ContentObserver {

	public ContentChangeObserver(SplashActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	final SplashActivity activity;

	@Override
	public void onChange(boolean selfChange) {
		if (activity.downloadId != -1) {
			activity.queryDownloadStatus(activity.downloadId);
		} else {
			activity.queryDownloadStatus(activity.lastDownloadId);// Use the last value
		}
	}

}
