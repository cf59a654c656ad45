/*
 * TimerTask that clears the fragment's titleTapped flag when it fires; it runs on the Timer's
 * thread, not the main thread.
 */
package com.zenviro.patient.view.fragment;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	final DiseaseCourseFragment fragment;

	ResetFlagTask(DiseaseCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.titleTapped = false;
	}
}
