/*
 * Runnable that writes a download progress value to the splash screen's text view as a whole
 * percentage.
 */
package com.zenviro.patient.view;

class ProgressPercentUpdater implements Runnable {// Used for updating progress
	private final int max;
	private final int progress;
	final SplashActivity activity;

	ProgressPercentUpdater(SplashActivity activity, int progress, int max) {
		this.activity = activity;
		this.progress = progress;
		this.max = max;
	}

	@Override
	public void run() {
		// Uses float division, then truncates: progress 37 of max 120 gives 30.83, shown as "30%".
		this.activity.progressText.setText(((int) (((float) progress / (float) max) * 100)) + "%");
	}
}
