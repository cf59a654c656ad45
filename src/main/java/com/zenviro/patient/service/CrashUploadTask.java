package com.zenviro.patient.service;

class CrashUploadTask implements Runnable {

	final PostCrashService service;

	CrashUploadTask(PostCrashService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Keeps uploading while running is true. Stops once the crash directory is empty or
		// missing.
		for (; service.running;) {
			if (service.loadCrashFiles()) {
				service.uploadCrashFiles();
			} else {
				service.running = false;
			}
		}

	}

}
