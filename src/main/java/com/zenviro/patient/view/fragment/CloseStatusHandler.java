/*
 * Handler that calls CloseStatus on the owning DiseaseCourseFragment's arcMenu for every message
 * it receives, whatever the message holds.
 */
package com.zenviro.patient.view.fragment;

import android.os.Handler;
import android.os.Message;

class CloseStatusHandler extends Handler {
	final DiseaseCourseFragment owner;

	CloseStatusHandler(DiseaseCourseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.arcMenu.CloseStatus();
	}
}
