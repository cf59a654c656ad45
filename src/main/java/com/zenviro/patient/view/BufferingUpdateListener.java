package com.zenviro.patient.view;

import android.media.MediaPlayer;
import android.view.View;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    final FFmpegPreviewActivity activity;

    BufferingUpdateListener(final FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int arg1) {
        // A positive duration means the video length is known. Only then is the progress view
        // hidden and isPrepared set; arg1 is ignored.
        int duration = activity.videoView.getDuration();
        if (duration > 0) {
            activity.videoProgress.setVisibility(View.GONE);
            activity.isPrepared = true;
        }
    }
}
