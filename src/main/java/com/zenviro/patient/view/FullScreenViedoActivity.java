/*
 * Plays the video at the uri passed as the string extra "uri" in a full-screen VideoView with a
 * MediaController, and playback starts as soon as initTitle sets the source. The activity itself
 * handles the prepared and error events. Completion and buffering go to separate listener classes,
 * and the narrow button simply finishes the activity.
 */
package com.zenviro.patient.view;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.UiUtils;

/**
 * 全屏播放视频界面
 */
public class FullScreenViedoActivity extends BaseActivity implements
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener {
	VideoView videoView;
	MediaController mediaController;
	ProgressBar loadingBar;
	private ImageView narrowButton;
	private int errorCount = 0;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_full_viedo);
		setTitleBarHidden(true);
	}

	@Override
	protected void initData() {
		videoView = (VideoView) findViewById(R.id.vv);
		loadingBar = (ProgressBar) findViewById(R.id.video_pb);
		narrowButton = (ImageView) findViewById(R.id.iv_narrow);
	}

	@Override
	protected void initListeners() {
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		narrowButton.setOnClickListener(this);
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
	}

	@Override
	protected void initTitle() {
		// Uri.parse throws on a null string, so callers must always pass the "uri" extra.
		Uri uri = Uri.parse(getIntent().getStringExtra("uri"));
		mediaController = new MediaController(FullScreenViedoActivity.this,
				false);
		videoView.setMediaController(mediaController);
		mediaController.setMediaPlayer(videoView);
		videoView.setVideoURI(uri);
		videoView.start();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.iv_narrow:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {// 播放视频时发生错误的回调
		loadingBar.setVisibility(View.GONE);
		// errorCount limits the toast to the first error. The activity finishes on every error,
		// and returning true marks the error as handled, so VideoView shows no error dialog of its
		// own.
		if (errorCount == 0) {
			UiUtils.showToast(FullScreenViedoActivity.this, "该视频暂时无法播放，请稍候重试！");
			errorCount++;
		}
		finish();
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer player) {// 当视频文件加载成功后的回调。
		// The buffering listener is attached only after preparation, on the MediaPlayer passed in
		// here.
		player.setOnBufferingUpdateListener(new VideoBufferingListener(this));
	}

}
