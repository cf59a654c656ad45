package com.zenviro.patient.service;

import com.b.a.c.h;

class CrashUploadCallback extends com.b.a.c.a.d<String> {

	final PostCrashService service;

	CrashUploadCallback(PostCrashService service) {
		this.service = service;
	}

	/**
	 * On failure, the crash files stay and are uploaded at the next start.
	 */
	@Override
	public void a(com.b.a.b.b error, String message) {
		this.service.running = false;
	}

	@Override
	public void a(h<String> response) {
		service.deleteCrashFiles();
		this.service.running = false;
	}

}
