/*
 * When playback reaches the end, shows the cover background and play button again and hides the
 * loading progress view over the video.
 */
package com.zenviro.patient.view;

import android.media.MediaPlayer;
import android.view.View;

class CompletionListener implements MediaPlayer.OnCompletionListener {

    final FFmpegPreviewActivity activity;

    CompletionListener(final FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.coverBackground.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.VISIBLE);
        activity.videoProgress.setVisibility(View.GONE);
    }
}
