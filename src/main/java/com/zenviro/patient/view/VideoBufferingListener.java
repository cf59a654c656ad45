/*
 * Hides the loading bar once the video view reports a known duration, checked on every buffering
 * update.
 */
package com.zenviro.patient.view;

import android.media.MediaPlayer;
import android.view.View;

class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final FullScreenViedoActivity owner;

    VideoBufferingListener(FullScreenViedoActivity fullScreenViedoActivity) {
        this.owner = fullScreenViedoActivity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // A duration of 0 or less leaves the bar showing. Repeat updates after that just set GONE
        // again.
        if(owner.videoView.getDuration() > 0)
            owner.loadingBar.setVisibility(View.GONE);
    }
}
