package com.zenviro.patient.service;

class CrashUploadTask implements Runnable {

	final PostCrashService service;

	CrashUploadTask(PostCrashService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Uploads once: the upload is asynchronous, and its callback deletes the files on
		// success; on failure they stay for the next start. Nothing is sent when the crash
		// directory is empty or missing.
		if (service.loadCrashFiles()) {
			service.uploadCrashFiles();
		} else {
			service.running = false;
		}

	}

}
