/*
 * Plays back one recorded audio file whose path arrives as the "record" intent extra. One button
 * toggles between playing and stopped, using the view's tag ("Play" or "Pause") as the state and a
 * chronometer for elapsed time. Each start builds a new MediaPlayer, and stopping or destroying
 * the activity releases it.
 */
package com.zenviro.patient.view;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;

import java.io.IOException;

@Deprecated
public class MediaRecordPlayActivity extends BaseActivity {

	ImageView playButton;
	Chronometer playTimer;

	/**
	 * Read from the intent in initTitle; it is null when the extra is absent.
	 */
	private String recordPath;
	private MediaPlayer mediaPlayer;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_media_recorder_play);
		setTitle("");
		setRightIcon(R.drawable.ic_trash);
	}

	@Override
	protected void initData() {
		playButton = (ImageView) findViewById(R.id.iv_play);
		playTimer = (Chronometer) findViewById(R.id.chr_timer);
	}

	@Override
	protected void initListeners() {
		playButton.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		recordPath = getIntent().getStringExtra("record");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_play:
			// Any tag other than "Play", including no tag at all, takes the stop branch, which
			// then stores "Play" so the next tap plays.
			if ("Play".equals(v.getTag())) {
				v.setTag("Pause");
				playButton.setImageResource(R.drawable.ic_recorder_play_pause);
				playTimer.start();
				// With no path, the button and timer still switch to the pause state but nothing
				// plays. A record that cannot be read puts them back as at the end of playback;
				// any other error while starting is only logged.
				if (recordPath != null) {
					mediaPlayer = new MediaPlayer();
					try {
						mediaPlayer.setDataSource(recordPath);
						mediaPlayer.prepare();
						mediaPlayer.start();
						mediaPlayer
								.setOnCompletionListener(new MediaPlayCompletionListener(
										this));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
						new MediaPlayCompletionListener(this).onCompletion(mediaPlayer);
					}
				}
			} else {
				playButton.setImageResource(R.drawable.ic_recorder_play_play);
				v.setTag("Play");
				playTimer.stop();
				// Moving the base to now makes the chronometer read zero the next time it starts.
				playTimer.setBase(SystemClock.elapsedRealtime());
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					// Nulling after release keeps onDestroy and the next stop tap from touching a
					// released player.
					mediaPlayer = null;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases without stop, so closing the activity mid-playback still frees the player.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
