/*
 * Runnable that, when run, sends a pooled Message carrying the stored what value to the fragment's
 * menuHandler, so the send can be scheduled for later.
 */
package com.zenviro.patient.view.fragment;

import android.os.Message;

class DelayedMessageTask implements Runnable {
	final DiseaseCourseFragment fragment;
	private final int what;

	DelayedMessageTask(DiseaseCourseFragment fragment, int what) {
		this.fragment = fragment;
		this.what = what;
	}

	@Override
	public void run() {
		Message message = Message.obtain();
		message.what = what;
		fragment.menuHandler.sendMessage(message);
	}
}
