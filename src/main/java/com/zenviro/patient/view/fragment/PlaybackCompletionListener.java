/*
 * Runs when a clip finishes, or right after a source fails to open. It puts RecorderFragment's
 * play button back to its play state, resets the timer to zero and releases the player.
 */
package com.zenviro.patient.view.fragment;

import android.media.MediaPlayer;
import android.os.SystemClock;

import com.zenviro.patient.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final PlayRunnable runnable;

    PlaybackCompletionListener(PlayRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.runnable.fragment.playButton
                .setImageResource(R.drawable.ic_recorder_play_play);
        // The "Play" tag is what RecorderFragment.onClick checks to decide whether the next tap
        // starts playback.
        runnable.fragment.playButton.setTag("Play");
        runnable.fragment.timer.stop();
        runnable.fragment.timer.setBase(SystemClock.elapsedRealtime());
        mp.release();
        runnable.fragment.player.release();
        runnable.fragment.player = null;
    }
}
