/*
 * Uploads crash files once each time the service is created: onCreate starts CrashUploadTask on a
 * new thread, which calls loadCrashFiles and, if any files were found, uploadCrashFiles. The
 * crashFiles snapshot is shared by the load, upload and delete steps, so the load must come first.
 * CrashUploadCallback deletes that snapshot on success and clears running on either outcome.
 */
package com.zenviro.patient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.lidroid.xutils.http.RequestParams;

import java.io.File;

public class PostCrashService extends Service {
	private String crashDir;
	private File[] crashFiles;
	boolean running;

	public PostCrashService() {
		this.crashDir = Environment.getExternalStorageDirectory()
				+ "/zenviro/patient/crash/";
		running = true;
	}

	final boolean loadCrashFiles() {
		File file = new File(crashDir);
		crashFiles = file.listFiles();
		// listFiles returns null when the directory is missing or can't be read, and an empty
		// array when the directory holds no files.
		return crashFiles != null && crashFiles.length != 0;
	}

	final void deleteCrashFiles() {
		for (int i = 0; i < crashFiles.length; i++) {
			if (crashFiles[i].exists()) {
				crashFiles[i].delete();
			}
		}
	}

	public void uploadCrashFiles() {
		com.lidroid.xutils.HttpUtils client = new com.lidroid.xutils.HttpUtils();
		RequestParams params = new RequestParams();
		if (crashFiles.length > 0) {
			for (int i = 0; i < crashFiles.length; i++) {
				// Three files become the body fields file0, file1 and file2.
				params.addBodyParameter("file" + i, crashFiles[i]);
			}
		}
		client.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://203.0.113.10/log/logupload",
				params, new CrashUploadCallback(this));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new Thread(new CrashUploadTask(this)).start();
	}
}
