/*
 * Leaves the splash screen. If the stored versionCode equals the installed version code, it opens
 * LoginActivity; otherwise it opens GuideActivity and deletes any downloaded APK. SplashActivity
 * finishes in both cases.
 */
package com.zenviro.patient.view;

import android.content.Intent;

import com.zenviro.patient.util.AndroidVersionUtils;

/** Navigates to the next screen. */
class SplashNavigateRunnable implements Runnable {
	final SplashActivity activity;

	SplashNavigateRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int lastStartVersionCode = activity.versionPrefs.get(
				"versionCode", Integer.class);

		Intent intent = new Intent();
		// A mismatch, for example stored 3 against installed 4, takes the guide branch and removes
		// the update file.
		if (lastStartVersionCode == AndroidVersionUtils.getVersionCode(activity)) {
			intent.setClass(activity, LoginActivity.class);
		} else {
			intent.setClass(activity, GuideActivity.class);
			if (activity.apkFile.exists()) {
				activity.apkFile.delete();
			}
		}
		activity.startActivity(intent);
		activity.finish();
	}

}
