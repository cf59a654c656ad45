/*
 * Plays a video from the "video" intent extra onto a SurfaceView with a plain MediaPlayer. The
 * player is built in surfaceCreated, because setDisplay needs the holder's surface. onPause and
 * onDestroy release it and clear its flags. onPrepared and a valid onVideoSizeChanged share the
 * flags prepared and sizeKnown, and whichever sets the second flag calls startPlayback. That
 * method fits the surface to the video size and then starts.
 */
package com.zenviro.patient.view;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenviro.patient.R;
import com.zenviro.patient.util.Logger;

public class MediaSurfaceActivity extends Activity implements
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnVideoSizeChangedListener,
		SurfaceHolder.Callback {
	private MediaPlayer mediaPlayer;
	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	private String videoUrl;
	/**
	 * Dimensions from the last valid size callback; they stay 0 until one arrives and are zeroed
	 * again by resetState.
	 */
	private int videoWidth;
	private int videoHeight;
	private boolean sizeKnown = false;
	private boolean prepared = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_player);
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Nulling lets onPause and onDestroy both call this without releasing the same player twice.
	 */
	private void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
		resetState();
	}

	@Override
	protected void onPause() {
		super.onPause();
		releasePlayer();
		resetState();
	}

	private void preparePlayer() {
		// Clearing the flags first keeps state left by an earlier player from starting this one
		// early.
		resetState();
		try {
			videoUrl = this.getIntent().getStringExtra("video");
			Logger.error("whw", videoUrl);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(videoUrl);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.prepare();
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetState() {
		videoWidth = 0;
		videoHeight = 0;
		prepared = false;
		sizeKnown = false;
	}

	private void startPlayback() {
		Logger.verbose("whw", "startVideoPlayback");
		// Example: a 640×360 video gets a 640×360 surface buffer, which the SurfaceView scales to
		// its own size.
		surfaceHolder.setFixedSize(videoWidth, videoHeight);
		mediaPlayer.start();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		Logger.debug("whw", "onBufferingUpdate percent:" + percent);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.debug("whw", "onCompletion called");
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Logger.debug("whw", "onPrepared called");
		prepared = true;
		if (prepared && sizeKnown) {
			startPlayback();
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Logger.verbose("whw", "onVideoSizeChanged called");
		// A zero dimension is logged and ignored, so sizeKnown stays false and playback waits for
		// a later valid callback.
		if (width == 0 || height == 0) {
			Logger.error("whw", "invalid video width(" + width
					+ ") or height(" + height + ")");
			return;
		}
		sizeKnown = true;
		videoWidth = width;
		videoHeight = height;
		if (prepared && sizeKnown) {
			startPlayback();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
		Logger.debug("whw", "surfaceChanged called");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		Logger.debug("whw", "surfaceDestroyed called");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.debug("whw", "surfaceCreated called");
		preparePlayer();
	}
}
