/*
 * Completion handler for SaveRecordTask's AuthRequest. Both outcomes end by calling stopSelf on
 * the DiseaseCourseService reached through owner.service.
 */
package com.zenviro.patient.service;

import com.zenviro.patient.util.LoginResultListener;
import com.zenviro.patient.util.Logger;

import org.json.JSONObject;

/**
 * Logs the save-record outcome under the "recordLog" tag, then stops the service.
 */
class SaveRecordCallback implements LoginResultListener {
	final SaveRecordTask owner;

	SaveRecordCallback(SaveRecordTask owner) {
		this.owner = owner;
	}

	@Override
	public void onTextResult(String result) {
		// A plain-text reply counts as a failure, and its text is not logged.
		Logger.error("recordLog", "Failure!");
		owner.service.stopSelf();
	}

	@Override
	public void onJsonResult(JSONObject result) {
		Logger.error("recordLog", result.toString());
		owner.service.stopSelf();
	}
}
