package com.zenviro.patient.service;

import com.zenviro.patient.util.AuthRequest;

/**
 * Sends the service's params to the save-record endpoint. SaveRecordCallback only logs the result.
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
				service.params, new SaveRecordCallback(this)).execute();
	}
}
