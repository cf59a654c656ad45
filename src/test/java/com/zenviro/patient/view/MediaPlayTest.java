/*
 * Checks the audio record player, the downloaded video player and the surface video player against
 * Robolectric's media shadows. playable() registers media info so ShadowMediaPlayer can play the
 * source. Its create listener keeps the newest MediaPlayer in the static player field, so each
 * test reads the player the screen itself made. The play button's tag, Play or Pause, is read
 * together with the player state to check both sides of each tap.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.base.AppConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

public class MediaPlayTest extends AppTest {

	/**
	 * Written by the create listener each time a screen makes a MediaPlayer; a field because the
	 * lambda cannot assign a local.
	 */
	static MediaPlayer player;

	/** The device can play this media for ms milliseconds; the newest player is kept in player. */
	static void playable(String source, int ms) {
		// MediaInfo(ms, 0) gives the source a duration of ms and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new MediaInfo(ms, 0));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = mp);
	}

	/**
	 * Builds the screen's start intent with one string extra.
	 */
	static Intent start(Class<?> screen, String key, String value) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
	}

	@Test
	public void recordingPlaysToItsEndAndCanBeStopped() throws Exception {
		String record = AppConstants.soundDir + "1.mp3";
		playable(record, 3000);
		MediaRecordPlayActivity screen = open(MediaRecordPlayActivity.class, start(MediaRecordPlayActivity.class, "record", record));
		ImageView play = (ImageView) screen.findViewById(R.id.iv_play);
		play.performClick();
		assertEquals("Pause|STARTED", play.getTag() + "|" + shadowOf(player).getState());
		// Advancing the full 3000 ms plays to the end: the button is back to Play and the player
		// is in END.
		advance(3000);
		assertEquals("Play|END", play.getTag() + "|" + shadowOf(player).getState());
		play.performClick();
		// That tap made a new player, kept as second; the next tap stops it, so the tag is Play
		// again and second is in END.
		MediaPlayer second = player;
		play.performClick();
		assertEquals("Play|END", play.getTag() + "|" + shadowOf(second).getState());
	}

	@Test
	public void playWithoutARecordOrWithAnUnreadableOneGoesBackToPlay() throws Exception {
		ImageView play = (ImageView) open(MediaRecordPlayActivity.class).findViewById(R.id.iv_play);
		play.performClick();
		// With no record extra, two taps leave the tag at Play.
		play.performClick();
		assertEquals("Play", play.getTag());

		String record = AppConstants.soundDir + "gone.mp3";
		// setDataSource on this source now throws IOException, as a missing file would; the screen
		// must end on Play with its player in END.
		ShadowMediaPlayer.addException(DataSource.toDataSource(record), new IOException("no such file"));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = mp);
		play = (ImageView) open(MediaRecordPlayActivity.class, start(MediaRecordPlayActivity.class, "record", record))
				.findViewById(R.id.iv_play);
		play.performClick();
		assertEquals("Play|END", play.getTag() + "|" + shadowOf(player).getState());
	}

	@Test
	public void videoIsDownloadedThenPlayedAndTapsSwitchFullScreen() throws Exception {
		MediaVideoPlayActivity screen = open(MediaVideoPlayActivity.class,
				start(MediaVideoPlayActivity.class, "video", "http://www.patient-app.example/upload/video/7.mp4"));
		ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.vv_player));
		// The file name from the video URL, 7.mp4, is expected under videoDir, so the player is
		// given the downloaded copy.
		assertEquals(AppConstants.videoDir + "7.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		screen.findViewById(R.id.rl_player).performClick();
		screen.findViewById(R.id.rl_player).performClick();
		// After two taps the player area's height is MATCH_PARENT.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.findViewById(R.id.rl_player).getLayoutParams().height);
	}

	@Test
	public void surfaceVideoStartsOncePreparedWithASize() throws Exception {
		String url = "http://www.patient-app.example/upload/video/8.mp4";
		playable(url, 5000);
		MediaSurfaceActivity screen = open(MediaSurfaceActivity.class, start(MediaSurfaceActivity.class, "video", url));
		FakeSurfaceHolder holder = shadowOf((SurfaceView) screen.findViewById(R.id.surface)).getFakeSurfaceHolder();
		// surfaceCreated is called by hand on every registered callback, because the fake holder
		// never creates a surface itself.
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
		}
		// what a device's player posts after prepare(): prepared, then the video size
		shadowOf(player).invokePreparedListener();
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
		// The size callback is called directly; once prepared and given a non-zero size, the
		// player has started.
		screen.onVideoSizeChanged(player, 320, 240);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
	}
}
