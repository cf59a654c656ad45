/*
 * Plays a video named by the "video" intent extra, keeping a local copy in AppConstants.videoDir
 * under the last path segment of that address. prepareVideo plays the cached file when it exists,
 * and otherwise downloads it through xUtils HttpUtils with VideoDownloadCallback receiving the
 * result. On a playback error a cached copy is deleted and fetched again. Without a cached copy, a
 * toast is shown and the screen is handed to VideoPlayFinishRunnable. Taps on the container first
 * schedule VideoPlayHideTask and then switch between full-parent and 240 dp layouts.
 */
package com.zenviro.patient.view;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.AppConstants;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.ui.CustomVideoView;

import java.io.File;
import java.util.Timer;

@Deprecated
public class MediaVideoPlayActivity extends Activity implements
		MediaPlayer.OnErrorListener, View.OnClickListener {
	private Handler handler = new Handler();
	private String videoPath;
	private CustomVideoView videoView;
	private RelativeLayout videoContainer;
	private boolean fullscreen;
	ProgressBar progressBar;
	TextView progressText;
	/**
	 * Cache file name taken from videoPath in onCreate; onError uses it to find the cached copy.
	 */
	private String fileName;

	final void playVideo(String fileName) {
		// Plays from the local cache directory only, so the file must already be there.
		Uri uri = Uri.parse(AppConstants.videoDir + fileName);
		MediaController mc = new MediaController(this);
		// The controller is attached but hidden, so no playback controls appear over the video.
		mc.setVisibility(View.GONE);
		videoView.setMediaController(mc);
		videoView.setVideoURI(uri);
		videoView.start();
		videoView.requestFocus();
	}

	private void prepareVideo(String url, String fileName) {
		File videoFile = new File(AppConstants.videoDir + fileName);
		if (!videoFile.exists()) {
			new com.lidroid.xutils.HttpUtils().download(url, AppConstants.videoDir + fileName, true,
					new VideoDownloadCallback(this, fileName));
		} else {
			playVideo(fileName);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		File videoFile = new File(AppConstants.videoDir + fileName);
		// A cached file that fails is deleted and requested again through prepareVideo, which sees
		// it missing and downloads it.
		if (videoFile.exists()) {
			videoFile.delete();
			this.prepareVideo(videoPath, fileName);
		} else {
			UiUtils.showToast(this, "该视频暂时无法播放，请稍候再试！");
			handler.postDelayed(new VideoPlayFinishRunnable(this), 500);
		}
		return true;
	}

	boolean controlsShown = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_player:
			// The first tap only sets controlsShown and schedules VideoPlayHideTask 2000 ms later.
			// Resizing happens only on taps while the flag is true.
			if (!controlsShown) {
				controlsShown = true;
				new Timer().schedule(new VideoPlayHideTask(this), 2000);
			} else {
				// Not fullscreen: fill the parent, pinned to all four edges. Fullscreen: full
				// width, 240 dp tall and centred.
				if (!fullscreen) {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.FILL_PARENT);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					videoContainer.setLayoutParams(layoutParams);
					fullscreen = true;
				} else {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							UiUtils.dpToPx(this, 240.0F));
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					videoContainer.setLayoutParams(layoutParams);
					fullscreen = false;
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_play);
		videoView = (CustomVideoView) findViewById(R.id.vv_player);
		videoContainer = (RelativeLayout) findViewById(R.id.rl_player);
		progressBar = (ProgressBar) findViewById(R.id.pb_progress);
		progressText = (TextView) findViewById(R.id.tv_progress);

		videoPath = getIntent().getStringExtra("video");
		if (!TextUtils.isEmpty(videoPath)) {
			// Example: "media/v/clip.mp4" gives "clip.mp4". A path with no slash gives lastIndexOf
			// -1, so the whole string is used.
			String fileName = videoPath.substring(
					videoPath.lastIndexOf("/") + 1, videoPath.length());
			prepareVideo(videoPath, fileName);
			this.fileName = fileName;
		}
		videoContainer.setOnClickListener(this);
		videoView.setOnErrorListener(this);
	}

}
