/*
 * When playback finishes, puts the play button back to its play icon and "Play" tag. It stops the
 * play chronometer and resets its base to now so it shows zero, then stops and releases the
 * player, which cannot be used again afterwards.
 */
package com.zenviro.patient.view;

import android.media.MediaPlayer;
import android.os.SystemClock;

import com.zenviro.patient.R;

class MediaPlayCompletionListener implements MediaPlayer.OnCompletionListener
{
	MediaPlayCompletionListener(MediaRecordPlayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer)
	{
		this.activity.playButton.setImageResource(R.drawable.ic_recorder_play_play);
		this.activity.playButton.setTag("Play");
		this.activity.playTimer.stop();
		this.activity.playTimer.setBase(SystemClock.elapsedRealtime());
		mediaPlayer.stop();
		mediaPlayer.release();
	}

	final MediaRecordPlayActivity activity;
}
