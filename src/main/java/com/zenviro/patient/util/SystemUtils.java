/*
 * Static checks on device state: whether external storage is mounted and whether a package is
 * installed.
 */
package com.zenviro.patient.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

public class SystemUtils {
	  /**检查外部存储是否已经被挂载，若是，返回<code>true</code>*/
	    public static boolean isExternalStorageMounted() {
	        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	    }
	    
	    //判断是否安装了指定包名的应用
	    public static boolean isAppInstalled(Context context, String packageName) {
	        PackageManager pm = context.getPackageManager();
	        boolean installed = false;
	        // getPackageInfo throws NameNotFoundException for a missing package, so installed
	        // becomes true only when the lookup, and the log line that uses its result, succeed.
	        try {
	        	Logger.error("PackageCheck",  pm.getPackageInfo(packageName, 0).toString());
	        	
	            installed = true;
	        } catch (PackageManager.NameNotFoundException e) {
	        	e.printStackTrace();
	        }
	        return installed;
	    }

}
