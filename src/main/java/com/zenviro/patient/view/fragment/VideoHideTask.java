package com.zenviro.patient.view.fragment;

import java.util.TimerTask;

/**
 * TimerTask that clears clickBlocked, closing the two-second window in which a second tap toggles
 * full screen.
 */
class VideoHideTask extends TimerTask {
	final VideoPlayerFragment owner;

	VideoHideTask(VideoPlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.clickBlocked = false;
	}
}
