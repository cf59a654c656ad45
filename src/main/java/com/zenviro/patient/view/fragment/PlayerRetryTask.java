/*
 * Posted by VideoPlayerFragment.onError when no local file exists; its run method performs no
 * action.
 */
package com.zenviro.patient.view.fragment;

class PlayerRetryTask implements Runnable {
	final VideoPlayerFragment owner;

	PlayerRetryTask(VideoPlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}
}
