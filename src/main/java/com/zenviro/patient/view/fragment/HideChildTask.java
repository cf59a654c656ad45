/*
 * Runnable that calls goneChild on the fragment's arcMenu when run, so the call can be posted or
 * delayed.
 */
package com.zenviro.patient.view.fragment;

class HideChildTask implements Runnable {
	final DiseaseCourseFragment fragment;

	HideChildTask(DiseaseCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.arcMenu.goneChild();
	}
}
