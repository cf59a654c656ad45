/*
 * Timer task that sets the activity's controlsShown flag to false when it fires, on the timer's
 * thread.
 */
package com.zenviro.patient.view;

import java.util.TimerTask;

class VideoPlayHideTask extends TimerTask
{
	VideoPlayHideTask(MediaVideoPlayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.controlsShown = false;
	}

	final MediaVideoPlayActivity activity;
}
