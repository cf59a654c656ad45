/*
 * One audio-clip page in a media gallery. The play button switches between play and stop according
 * to its view tag. Starting playback goes through PlayRunnable, and a finished clip goes back
 * through PlaybackCompletionListener. Changing page or pausing stops a clip that is playing, and
 * destroying the fragment releases the player.
 */
package com.zenviro.patient.view.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.domain.MedicalRecordImage;
import com.zenviro.patient.view.GalleryPageSelectionListener;

public class RecorderFragment extends BaseFragment implements
		GalleryPageSelectionListener {

	/**
	 * These fields are package-visible so that PlayRunnable and PlaybackCompletionListener can
	 * update the button, the timer and the player.
	 */
	ImageView playButton;
	Chronometer timer;
	MediaPlayer player;
	MedicalRecordImage medicalRecordImage;
	/**
	 * Direct audio source from the "url" argument; when set, it takes priority over the record.
	 */
	String url;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_multi_media_recorder;
	}

	@Override
	public void initViews() {
		playButton = (ImageView) findView(R.id.iv_play);
		timer = (Chronometer) findView(R.id.chr_timer);
	}

	@Override
	public void initListeners() {
		playButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		Bundle bundle = getArguments();
		medicalRecordImage = (MedicalRecordImage) bundle
				.getSerializable("medicalRecordImage");
		url = bundle.getString("url");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_play:
			// A tag of exactly "Play" starts playback; any other tag takes the stop branch.
			if ("Play".equals(v.getTag())) {
				v.setTag("Pause");
				playButton
						.setImageResource(R.drawable.ic_recorder_play_pause);
				// Playback starts on a later pass of this thread's message loop, after the button
				// has switched to the pause image.
				new Handler().post(new PlayRunnable(this));
			} else {
				playButton.setImageResource(R.drawable.ic_recorder_play_play);
				v.setTag("Play");
				timer.stop();
				timer.setBase(SystemClock.elapsedRealtime());
				player.stop();
				player.release();
				player = null;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Called by the gallery on a page change. It stops and releases only a player that is playing.
	 */
	@Override
	public void onPageSelected() {
		if (player != null && player.isPlaying()) {
			playButton.setImageResource(R.drawable.ic_recorder_play_play);
			playButton.setTag("Play");
			timer.stop();
			timer.setBase(SystemClock.elapsedRealtime());
			player.stop();
			player.release();
			player = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing the fragment uses the same stop logic as a page change.
		onPageSelected();
	}

	/**
	 * Releases any player that still exists, whether or not it is playing, before the fragment
	 * goes away.
	 */
	@Override
	public void onDestroy() {
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}
