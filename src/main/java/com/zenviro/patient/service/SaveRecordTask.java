package com.zenviro.patient.service;

import com.zenviro.patient.util.AuthRequest;

/**
 * Sends the service's params to the save-record endpoint, without a loading dialog. SaveRecordCallback logs
 * the result and stops the service.
 */
class SaveRecordTask implements Runnable {
	final DiseaseCourseService service;

	SaveRecordTask(DiseaseCourseService service) {
		this.service = service;
	}

	@Override
	public void run() {
		new AuthRequest(service,
				"http://www.health-portal.example/medicalrecord/savemedicalrecord",
				service.params, false, false, new SaveRecordCallback(this)).execute();
	}
}
