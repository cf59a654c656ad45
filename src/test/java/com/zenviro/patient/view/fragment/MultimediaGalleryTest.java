/*
 * Tests the media gallery opened from a course's media grid or from the course editor: the page
 * indicator, voice notes played through a RecorderFragment, video download and playback, JPEG
 * images, and keeping the open page across saved and restored state. Pages are looked up by the
 * tag FragmentPagerAdapter gives them, "android:switcher:" + pager id + ":" + position, so a
 * lookup only works once the pager has created that page. ShadowMediaPlayer needs media info
 * registered for a source before a player can prepare it, which the @Before method provides.
 */
package com.zenviro.patient.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.VideoView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.AppConstants;
import com.zenviro.patient.view.CourseTestBase;
import com.zenviro.patient.view.MultimediaGalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

public class MultimediaGalleryTest extends CourseTestBase {

	@Before
	public void voiceNotes() {
		// The note is registered under both hosts with a 3000 ms duration and no preparation
		// delay, so it resolves whichever base address the app builds.
		for (String host : new String[] { "http://www.medapp.example/", "http://www.patient-app.example/" }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host + "upload/record/9022.mp3"),
					new ShadowMediaPlayer.MediaInfo(3000, 0));
		}
	}

	/** Taps play on the voice page; true if the note plays. */
	static boolean play(MultimediaGalleryActivity gallery, int page) {
		RecorderFragment f = (RecorderFragment) gallery.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_multimedia + ":" + page);
		// Tapping play goes through the fragment's own button, and settle runs whatever the click
		// posted.
		f.playButton.performClick();
		settle();
		// Returns false both when no player exists and when one exists but is not playing.
		return f.player != null && f.player.isPlaying();
	}

	static Fragment page(MultimediaGalleryActivity gallery, int page) {
		return gallery.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_multimedia + ":" + page);
	}

	@Test
	public void swipeMovesTheDotAndVoicePlays() throws Exception {
		Activity main = courseTab();
		GridView media = row(main, R.id.ptrl_consultation, 0).findViewById(R.id.dgv_pictures);
		// Building the cell at position 1 and tapping its image opens the gallery at index 1, so
		// the green dot starts at 1.
		media.getAdapter().getView(1, null, media).findViewById(R.id.iv_image).performClick();
		MultimediaGalleryActivity gallery = (MultimediaGalleryActivity) follow(nextStarted());
		assertEquals(1, greenDot(gallery));
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.vp_multimedia);
		pager.setCurrentItem(0);
		assertEquals(0, greenDot(gallery));
		pager.setCurrentItem(1);
		settle();
		assertTrue(play(gallery, 1));
	}

	@Test
	public void anUnreachableVoiceNoteGoesBackToPlay() throws Exception {
		// The shadow throws this IOException when that source is set, which drives the failure
		// path.
		ShadowMediaPlayer.addException(DataSource.toDataSource("http://www.medapp.example/upload/record/9022.mp3"),
				new IOException("unreachable"));
		Activity main = courseTab();
		GridView media = row(main, R.id.ptrl_consultation, 0).findViewById(R.id.dgv_pictures);
		media.getAdapter().getView(1, null, media).findViewById(R.id.iv_image).performClick();
		MultimediaGalleryActivity gallery = (MultimediaGalleryActivity) follow(nextStarted());
		assertFalse(play(gallery, 1));
		RecorderFragment f = (RecorderFragment) page(gallery, 1);
		// After the failure the button is back in its "Play" state and no player is kept.
		assertEquals("Play", f.playButton.getTag());
		assertNull(f.player);
	}

	@Test
	public void videoPageDownloadsAndPlaysTheVideo() throws Exception {
		Activity main = courseTab();
		// The second course row holds the video, at media index 1.
		GridView media = row(main, R.id.ptrl_consultation, 1).findViewById(R.id.dgv_pictures);
		media.getAdapter().getView(1, null, media).findViewById(R.id.iv_image).performClick();
		MultimediaGalleryActivity gallery = (MultimediaGalleryActivity) follow(nextStarted());
		settle();
		VideoView video = gallery.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_multimedia + ":1")
				.getView().findViewById(R.id.vv_player);
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		// The video is saved under AppConstants.videoDir as 9012.mp4 before it plays.
		assertTrue(new File(AppConstants.videoDir + "9012.mp4").exists());
	}

	@Test
	public void galleryFromTheEditorOpensAtTheTappedNoteAndKeepsItAfterRestore() throws Exception {
		Activity main = courseTab();
		Activity editor = follow(tapCourse(main, "血脂化验结果偏高。"));
		// The editor's second media cell is the voice note, so the gallery opens at index 1.
		cells(editor).get(1).findViewById(R.id.iv_image).performClick();
		Intent started = nextStarted();
		ActivityController<MultimediaGalleryActivity> c = Robolectric.buildActivity(MultimediaGalleryActivity.class, started).setup();
		settle();
		assertEquals(1, greenDot(c.get()));
		Bundle state = new Bundle();
		// The state goes through a Parcel round trip, so only parcelable content survives. A new
		// activity built from the same Intent must still open at page 1 with a note that plays.
		c.pause().saveInstanceState(state).stop();
		Parcel p = Parcel.obtain(); // the system keeps the state as a Parcel while the process is gone
		state.writeToParcel(p, 0);
		p.setDataPosition(0);
		Bundle restored = Bundle.CREATOR.createFromParcel(p);
		p.recycle();
		MultimediaGalleryActivity again = Robolectric.buildActivity(MultimediaGalleryActivity.class, started).setup(restored).get();
		settle();
		assertTrue(play(again, 1));
	}

	@Test
	public void aJpegPictureShowsInTheGalleryFromTheEditorAndFromTheList() throws Exception {
		Activity main = courseTab();
		Activity editor = follow(tapCourse(main, "血脂化验结果偏高。"));
		// A 20 by 20 a.jpeg is returned from the album and becomes the third media cell, index 2.
		albumReturns(editor, attach(editor, R.id.rl_photo_album), picture(storage("DCIM/a.jpeg"), 20, 20));
		cells(editor).get(2).findViewById(R.id.iv_image).performClick();
		assertTrue(page((MultimediaGalleryActivity) follow(nextStarted()), 2) instanceof ImageFragment);
		// Saving the course and returning to the list makes the same picture the third cell of the
		// first row, which must also open as an ImageFragment.
		bar(editor, R.id.tv_right).performClick();
		settle();
		back(editor, main);
		GridView media = row(main, R.id.ptrl_consultation, 0).findViewById(R.id.dgv_pictures);
		media.getAdapter().getView(2, null, media).findViewById(R.id.iv_image).performClick();
		assertTrue(page((MultimediaGalleryActivity) follow(nextStarted()), 2) instanceof ImageFragment);
	}
}
