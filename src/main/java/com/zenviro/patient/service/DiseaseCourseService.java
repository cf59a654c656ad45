/*
 * Unbound service that, on each start, stores the intent's serialized "params" in a field and runs
 * SaveRecordTask on a new thread. That task sends the params, and SaveRecordCallback stops the
 * service.
 */
package com.zenviro.patient.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.http.RequestParams;

public class DiseaseCourseService extends Service {
	RequestParams params;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		params = (RequestParams)intent.getExtras().getSerializable("params");
		new Thread(new SaveRecordTask(this)).start();
		return super.onStartCommand(intent, flags, startId);
	}
}
