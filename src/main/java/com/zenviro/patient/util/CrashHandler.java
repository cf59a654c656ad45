/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the previous
 * one. On a crash it gathers the app version and Build fields into deviceInfo and writes them,
 * with the stack trace and cause chain, to a timestamped file on external storage. It then waits
 * three seconds and kills the process. init must run first, because context is null until then and
 * collectDeviceInfo dereferences it.
 */
package com.zenviro.patient.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 * 
 * <pre>
 * public class AppApplication extends Application {
 * 	@Override
 * 	public void onCreate() {
 * 		super.onCreate();
 * 		CrashHandler crashHandler = CrashHandler.getInstance();
 * 		// 注册crashHandler
 * 		crashHandler.init(this);
 * 	}
 * }
 * </pre>
 */
@SuppressLint("SimpleDateFormat")
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;
	// CrashHandler实例
	private static CrashHandler instance = new CrashHandler();
	// 程序的Context对象
	Context context;
	// 用来存储设备信息和异常信息
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	// 用于格式化日期,作为日志文件名的一部分
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;
		// Saved before being replaced, so a null throwable can still be passed on to the previous
		// handler.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable, so the saved handler sees only
		// that case; every real crash, and a null one when no saved handler exists, takes the kill
		// path.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(3000); // 如果处理了，让程序继续运行3秒再退出，保证文件保存
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}
			// 退出程序
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	/**
	 * 自定义错误处理,收集错误信息等操作均在此完成.
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// 启动一个带Looper的线程
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Looper.loop();
			}
		}.start();

		// 收集设备参数信息
		collectDeviceInfo(context);
		// 保存日志文件
		writeCrashLog(ex);
		return true;
	}

	/**
	 * 把设备信息和异常信息写入日志文件，返回文件名，失败时返回null。
	 * 
	 * @param ex
	 */
	@SuppressLint("SdCardPath")
	private String writeCrashLog(Throwable ex) {
		// 写入流 方便打印错误日志
		StringBuffer sb = new StringBuffer();
		// Lines follow HashMap iteration order, not insertion order; entries from earlier calls
		// stay in the map and are overwritten by key.
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// 循环递归打印异常
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);

		String fileName = null;
		try {
			long timestamp = System.currentTimeMillis();
			// The name joins the formatted local time and the epoch milliseconds, as
			// crash-<yyyy-MM-dd-HH-mm-ss>-<millis>.log, so two crashes in the same second still
			// get different names unless they share a millisecond.
			fileName = "crash-" + dateFormat.format(new Date()) + "-"
					+ timestamp + ".log";
			// 保存文件
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// 保存文件//
				String filePath = Environment.getExternalStorageDirectory()
						+ "/zenviro/patient/crash/";

				File dir = new File(filePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				FileOutputStream fos = new FileOutputStream(filePath + fileName);
				fos.write(sb.toString().getBytes());
				fos.close();
			}

		} catch (Exception e) {
			Log.e("CrashHandler", "an error occured while writing file...", e);
			// Any failure while building the path or writing the file resets the name to null.
			fileName = null;
		}
		return fileName;
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// versionName can be null; the literal "null" keeps the map value non-null.
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler", "an error occured when collect package info",
					e);
		}
		// Reads every declared field of Build through reflection. get(null) works because the
		// fields read are static. Each field has its own try, so a field that fails, for example
		// one whose value is null, is skipped without stopping the loop.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d("CrashHandler", field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e("CrashHandler", "an error occured when collect crash info", e);
			}
		}
	}

	
}
