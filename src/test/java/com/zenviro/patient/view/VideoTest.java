/*
 * Drives the video preview screen and the full-screen player with simulated taps, touches and
 * player callbacks, then checks which views show or hide and which toasts appear. Both tests log
 * in first and open FFmpegPreviewActivity on an education item. Playback state is read from
 * Robolectric's VideoView shadow, so START only means a start call was recorded. The full-screen
 * test follows the same Intent twice, because the first activity is already finishing when its
 * close button needs checking.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class VideoTest extends AppTest {

	/**
	 * Both tests expect this toast after the player reports an error, and the assertions compare
	 * it with equals, so it must match the app's text exactly.
	 */
	static final String CANNOT_PLAY = "该视频暂时无法播放，请稍候重试！";

	@Test
	public void videoPlaysControlsShowAndHideAndCommentsPage() {
		login("13800000001", "123456");
		// The item id 7 passed here reappears as the file name in the expected URI, 7.mp4.
		FFmpegPreviewActivity a = open(FFmpegPreviewActivity.class, educationItem(FFmpegPreviewActivity.class, 7, 4));
		ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.cvv_video));
		assertEquals(ZenviroServer.baseUrl() + "/upload/video/7.mp4", video.getVideoURIString());
		assertEquals("评论1", text(a, R.id.tv_comment));
		a.findViewById(R.id.iv_play).performClick();
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// Once playback starts, the play overlay is removed from layout (GONE), not merely made
		// invisible.
		assertEquals(View.GONE, a.findViewById(R.id.iv_play).getVisibility());

		// the controller comes up (as VideoView shows it once its player is open, which the shadow skips);
		// a touch on the video shows the full-screen button, which hides again by itself
		a.mediaController.setAnchorView(a.videoView);
		a.mediaController.show();
		long now = SystemClock.uptimeMillis();
		// A touch down at (10, 10) is enough to toggle the full-screen button; no move or up event
		// is needed.
		a.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// advance runs messages posted with a delay. After 500 ms the button shows, and by 3000 ms
		// after the touch it has hidden again.
		advance(500);
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_full).getVisibility());
		advance(2500);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_full).getVisibility());

		// there is one comment: pulling for the next page finds none
		pullDown((PullToRefreshScrollView) a.findViewById(R.id.ptrsv_article));
		// With one comment already listed, loading the next page returns nothing, so the empty
		// toast appears and the list keeps its single entry.
		settle();
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
		assertEquals(1, a.comments.size());

		// a playback error brings the cover and the play button back
		video.getOnErrorListener().onError(null, 1, 0);
		assertEquals(CANNOT_PLAY, ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_play).getVisibility());
	}

	@Test
	public void fullScreenPlaysTheVideoAndClosesOnAPlaybackError() throws Exception {
		login("13800000001", "123456");
		FFmpegPreviewActivity a = open(FFmpegPreviewActivity.class, educationItem(FFmpegPreviewActivity.class, 8, 4));
		a.findViewById(R.id.iv_full).performClick();
		// The uri extra of the started Intent carries the same address the preview would play.
		Intent full = nextStarted();
		assertEquals(ZenviroServer.baseUrl() + "/upload/video/8.mp4", full.getStringExtra("uri"));
		FullScreenViedoActivity f = (FullScreenViedoActivity) follow(full);
		ShadowVideoView video = shadowOf(f.videoView);
		assertEquals(ZenviroServer.baseUrl() + "/upload/video/8.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		video.getOnErrorListener().onError(null, 1, 0);
		assertEquals(CANNOT_PLAY, ShadowToast.getTextOfLatestToast());
		// In full screen an error both shows the toast and finishes the activity.
		assertTrue(f.isFinishing());

		// follow builds a fresh activity from the same Intent, since f is already finishing.
		FullScreenViedoActivity again = (FullScreenViedoActivity) follow(full);
		// The narrow button finishes the full-screen activity without any error.
		again.findViewById(R.id.iv_narrow).performClick();
		assertTrue(again.isFinishing());
	}
}
