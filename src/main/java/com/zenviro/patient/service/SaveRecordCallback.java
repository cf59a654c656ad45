package com.zenviro.patient.service;

import com.zenviro.patient.util.LoginResultListener;
import com.zenviro.patient.util.Logger;

import org.json.JSONObject;

/**
 * Logs the save-record outcome under the "recordLog" tag. Neither a text nor a JSON result changes
 * any state.
 */
class SaveRecordCallback implements LoginResultListener {
	final SaveRecordTask owner;

	SaveRecordCallback(SaveRecordTask owner) {
		this.owner = owner;
	}

	@Override
	public void onTextResult(String result) {
		Logger.error("recordLog", "Failure!");
	}

	@Override
	public void onJsonResult(JSONObject result) {
		Logger.error("recordLog", result.toString());
	}
}
