/*
 * When playback ends, hides the loading bar and brings up the media controller, so playback
 * controls are visible at the end.
 */
package com.zenviro.patient.view;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final FullScreenViedoActivity owner;

    VideoCompletionListener(FullScreenViedoActivity fullScreenViedoActivity) {
        this.owner = fullScreenViedoActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.loadingBar.setVisibility(View.GONE);
        owner.mediaController.show();
    }
}
