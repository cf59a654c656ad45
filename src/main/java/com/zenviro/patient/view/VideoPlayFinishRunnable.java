/*
 * Runnable whose only work is finishing the video play activity when it runs.
 */
package com.zenviro.patient.view;

class VideoPlayFinishRunnable implements Runnable
{
	VideoPlayFinishRunnable(MediaVideoPlayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.finish();
	}

	final MediaVideoPlayActivity activity;
}
