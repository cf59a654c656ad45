package com.zenviro.patient.service;

import com.lidroid.xutils.http.ResponseInfo;

class CrashUploadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final PostCrashService service;

	CrashUploadCallback(PostCrashService service) {
		this.service = service;
	}

	/**
	 * On failure, the crash files stay and are uploaded at the next start.
	 */
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
		this.service.running = false;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		service.deleteCrashFiles();
		this.service.running = false;
	}

}
