package com.zenviro.patient.view;

import android.media.MediaPlayer;
import android.view.View;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    final FFmpegPreviewActivity activity;

    BufferingUpdateListener(final FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // A positive duration means the video length is known. Only then is the progress view
        // hidden and isPrepared set; percent is ignored.
        int duration = activity.videoView.getDuration();
        if (duration > 0) {
            activity.videoProgress.setVisibility(View.GONE);
            activity.isPrepared = true;
        }
    }
}
