/*
 * Plays the video named by the "url" argument, always from a local copy. If the file named by the
 * last URL segment is missing from AppConstants.videoDir, it is downloaded there first, and
 * VideoDownloadCallback shows progress and starts playback. A tap on the player area toggles
 * between full screen and a 240 dp band, but only when it is the second tap within two seconds. A
 * playback error deletes the local copy and downloads it again.
 */
package com.zenviro.patient.view.fragment;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.AppConstants;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.ui.CustomVideoView;

import java.io.File;
import java.util.Timer;

public class VideoPlayerFragment extends BaseFragment implements OnErrorListener {
	private CustomVideoView videoView;
	private RelativeLayout playerLayout;
	ProgressBar progressBar;
	TextView progressText;
	private Handler handler = new Handler();//主线程handler，用于做延迟操作
	// 两秒内再次点击才切换全屏
	boolean clickBlocked = false;
	private boolean fullScreen;
	private String url, fileName;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_multi_media_video;
	}

	@Override
	public void initViews() {
		videoView = (CustomVideoView) findView(R.id.vv_player);
		playerLayout = (RelativeLayout) findView(R.id.rl_player);
		progressBar = (ProgressBar) findView(R.id.pb_progress);
		progressText = (TextView) findView(R.id.tv_progress);
	}

	@Override
	public void initData() {
		playerLayout.setOnClickListener(this);
		videoView.setOnErrorListener(this);
	}

	@Override
	public void initListeners() {
		url = getArguments().getString("url");
		if(!TextUtils.isEmpty(url)) {
			// The file name is everything after the last slash, so "a/b/intro.mp4" gives
			// "intro.mp4". A URL with no slash yields the whole string, because lastIndexOf
			// returns -1.
			String videoName = url.substring(url.lastIndexOf("/") + 1, url.length());
			downloadAndPlay(url, videoName);
			fileName = videoName;
		}
	}

	void playLocalVideo(String videoName) {
		Uri uri = Uri.parse(AppConstants.videoDir + videoName);
		MediaController mc = new MediaController(context);
		// The controller is attached but hidden, so no playback controls appear over the video.
		mc.setVisibility(View.GONE);
		videoView.setMediaController(mc);
		videoView.setVideoURI(uri);
		videoView.start();
		videoView.requestFocus();
	}

	void downloadAndPlay(String url, String videoName) {
		File file = new File(AppConstants.videoDir + videoName);
		if(!file.exists()) {
			new com.lidroid.xutils.HttpUtils().download(url, AppConstants.videoDir + videoName, true, new VideoDownloadCallback(this, videoName));
		}else {
			playLocalVideo(videoName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_player://切换全屏
			// The first tap only sets clickBlocked and schedules VideoHideTask to clear it after
			// 2000 ms. A tap while it is still set toggles the layout, and since toggling does not
			// clear it, further taps within the same window toggle again.
			if(clickBlocked) {
				if(!fullScreen) {
					LayoutParams videoViewParams = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					videoViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					videoViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					videoViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					videoViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					playerLayout.setLayoutParams(videoViewParams);
					fullScreen = true;
				}else {
					LayoutParams videoViewParams = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							UiUtils.dpToPx(context, 240.0F));
					videoViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					playerLayout.setLayoutParams(videoViewParams);
					fullScreen = false;
				}
			}else {
				clickBlocked = true;
				Timer timer = new Timer();
				timer.schedule(new VideoHideTask(this), 2000);
			}
			break;
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		File mp4File = new File(AppConstants.videoDir + fileName);
		if(mp4File.exists()) {//本地文件无法播放，删除后重新下载
			mp4File.delete();
			downloadAndPlay(url, fileName);
		}else {
			UiUtils.showToast(context, "该视频暂时无法播放，请稍候再试！");
			handler.postDelayed(new PlayerRetryTask(this), 500);
		}
		// Returning true marks the error as handled, so the MediaPlayer does not go on to call its
		// completion listener.
		return true;
	}
}
