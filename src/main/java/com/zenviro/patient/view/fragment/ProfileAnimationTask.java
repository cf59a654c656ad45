/*
 * Runnable that PersonalProfileFragment posts with a 300 ms delay to start its image scale
 * animation.
 */
package com.zenviro.patient.view.fragment;

class ProfileAnimationTask implements Runnable {
	final PersonalProfileFragment owner;

	ProfileAnimationTask(PersonalProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.animateScale();
	}
}
