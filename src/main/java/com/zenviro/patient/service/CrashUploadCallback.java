package com.zenviro.patient.service;

import com.b.a.c.h;

class CrashUploadCallback extends com.b.a.c.a.d<String> {

	final PostCrashService service;

	CrashUploadCallback(PostCrashService service) {
		this.service = service;
	}

	/**
	 * On failure, uploads again if crash files are still present.
	 */
	@Override
	public void a(com.b.a.b.b error, String message) {
		if (service.loadCrashFiles()) {
			service.uploadCrashFiles();
		}
	}

	@Override
	public void a(h<String> response) {
		service.deleteCrashFiles();
		this.service.running = false;
	}

}
