/*
 * Starts audio playback for RecorderFragment. The source is the fragment's url when set; otherwise
 * it comes from its record, used as a full path for type 1 and as a file under the sound directory
 * for other types. It resets and starts the fragment's timer, stores the new MediaPlayer in the
 * fragment's field, and hands completion to PlaybackCompletionListener.
 */
package com.zenviro.patient.view.fragment;

import android.media.MediaPlayer;
import android.os.SystemClock;

import com.zenviro.patient.base.AppConstants;

import java.io.IOException;

class PlayRunnable implements Runnable {
	final RecorderFragment fragment;

	PlayRunnable(RecorderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The timer counts from zero, starting now.
		this.fragment.timer.setBase(SystemClock.elapsedRealtime());
		this.fragment.timer.start();
		// With no url and no record, no player is created; only the timer runs.
		if (this.fragment.url != null || this.fragment.medicalRecordImage != null) {
			this.fragment.player = new MediaPlayer();
			try {
				if (this.fragment.url != null) {
					this.fragment.player.setDataSource(this.fragment.url);
				} else {
					if (1 == this.fragment.medicalRecordImage
							.getType()) {
						this.fragment.player.setDataSource(this.fragment.medicalRecordImage
								.getImageurl());
					} else {
						// For example, an image URL of "a.amr" on a type 2 record plays the file
						// "a.amr" inside AppConstants.soundDir.
						this.fragment.player.setDataSource(AppConstants.soundDir + "/"
								+ this.fragment.medicalRecordImage.getImageurl());
					}
				}
				// prepare blocks the calling thread until the source is ready.
				this.fragment.player.prepare();
				this.fragment.player.start();
				// The listener is attached after start and resets the button and timer when the
				// clip ends.
				this.fragment.player.setOnCompletionListener(new PlaybackCompletionListener(this));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// When the source cannot be opened, the completion handler runs at once so the
				// button returns to "Play". The other exceptions are only logged.
				new PlaybackCompletionListener(this).onCompletion(this.fragment.player);
			}
		}
	}
}
