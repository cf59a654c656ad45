/*
 * Reads the app's own version code from the package manager and the device's SDK level from the
 * build constants.
 */
package com.zenviro.patient.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AndroidVersionUtils {

	/**
	 * 当前应用的版本号，取不到时返回0
	 */
	public static int getVersionCode(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// The lookup uses this app's own package name; if it still fails, the trace is printed
			// and 0 is returned.
			return pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 系统的SDK版本
	 */
	public static int getSdkVersion(Context context) {
		return Build.VERSION.SDK_INT;
	}
}
