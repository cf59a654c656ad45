/*
 * Tests the home tab of MainActivity: the doctor card and notice count, an education carousel that
 * wraps at both ends, visit counts, and the count receiver across pause and resume. The carousel
 * checks work on laid-out views. swipe feeds a real touch gesture to the ViewPager, pageAt finds a
 * page by its left edge relative to the pager's scroll, and assertPage checks the page's titles
 * and which indicator line is blue. reload switches to another tab and back, so the home fetches
 * again after the test server changes.
 */
package com.zenviro.patient.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.view.MainActivity;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoctorHomeTest extends AppTest {

	@Test
	public void homeShowsMyDoctorNoticesAndALoopingCarousel() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		assertEquals("张明", text(main, R.id.tv_name));
		assertEquals("广州市第一人民医院", text(main, R.id.tv_hospital));
		assertEquals("3", text(main, R.id.tv_evaluate_num));
		assertEquals("4", text(main, R.id.tv_notice_num));

		List<String> first = Arrays.asList("心肺复苏演示", "测量血压的正确方法", "病例：心悸");
		List<String> last = Arrays.asList("病例：胸痛三天");
		assertPage(main, first, 0);
		// The page to the left of the first already holds the last page's titles, which is how the
		// carousel wraps backwards.
		assertEquals("while swiping back from the first page", last, titles(pageAt(main, -1)));
		// With four articles in pages of three there are two pages, so swiping either way
		// alternates between indices 0 and 1.
		swipe(main, -1);
		assertPage(main, last, 1);
		swipe(main, -1);
		assertPage(main, first, 0);
		swipe(main, 1);
		assertPage(main, last, 1);

		// an article opened from the carousel counts the visit: the carousel shows the new count at once
		View cell = ((ViewGroup) pageAt(main, 0).findViewById(R.id.gd_edu)).getChildAt(0);
		int seen = Integer.parseInt(text(cell, R.id.tv_see));
		cell.performClick();
		follow(nextStarted());
		// The carousel shows seen + 1 as soon as the article has opened, without a reload.
		assertEquals(String.valueOf(seen + 1), text(pageAt(main, 0), R.id.tv_see));

		// A doctor reply adds a notice, and after a reload the count goes from 4 to 5.
		ZenviroServer.doctorReply("13800000001", "明天复诊");
		reload(main);
		assertEquals("5", text(main, R.id.tv_notice_num));
	}

	@Test
	public void carouselFollowsTheArticlesOnEachReload() throws Exception {
		// Withdrawing all eight seeded articles leaves the carousel empty, with no indicator lines
		// at all.
		for (int id = 1; id <= 8; id++) {
			ZenviroServer.withdrawEducation(id);
		}
		Activity main = follow(login("13800000001", "123456"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_empty).getVisibility());
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.ll_lines)).getChildCount());

		int a = publish("新文章A");
		reload(main);
		assertEquals(View.GONE, main.findViewById(R.id.rl_empty).getVisibility());
		assertPage(main, Arrays.asList("新文章A"), 0);
		swipe(main, -1);
		// A single article makes a single page, and a swipe leaves it in place.
		assertPage(main, Arrays.asList("新文章A"), 0);

		publish("新文章B");
		publish("新文章C");
		publish("新文章D");
		reload(main);
		// Newest first: D, C and B fill page 0, and A moves to page 1.
		assertPage(main, Arrays.asList("新文章D", "新文章C", "新文章B"), 0);

		// This relies on publish returning consecutive ids, so a + 1 is 新文章B. Only D and C remain,
		// on one page that a swipe cannot leave.
		ZenviroServer.withdrawEducation(a);
		ZenviroServer.withdrawEducation(a + 1);
		reload(main);
		assertPage(main, Arrays.asList("新文章D", "新文章C"), 0);
		swipe(main, 1);
		assertPage(main, Arrays.asList("新文章D", "新文章C"), 0);

		ZenviroServer.withdrawEducation(a + 2);
		ZenviroServer.withdrawEducation(a + 3);
		reload(main);
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_empty).getVisibility());
	}

	@Test
	public void homeKeepsOneCountReceiverOverItsResumes() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				parcelled(login("13800000001", "123456"))).setup();
		settle();
		main.pause().resume();
		settle();
		main.pause().resume();
		settle();
		// Two pause and resume cycles still leave exactly one DoctorEduCountReceiver, and
		// destroying the activity removes it.
		assertEquals(1, countReceivers());
		main.pause().stop().destroy();
		assertEquals(0, countReceivers());
	}

	private static int countReceivers() {
		int registered = 0;
		// Only DoctorEduCountReceiver instances are counted, so other receivers the app registers
		// do not change the result.
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.getBroadcastReceiver() instanceof DoctorEduCountReceiver) {
				registered++;
			}
		}
		return registered;
	}

	private static int publish(String title) throws InterruptedException {
		// Keeps publications at least 2 ms apart, so the newest-first order checked later cannot
		// hinge on two articles sharing a millisecond.
		Thread.sleep(2);
		return ZenviroServer.publishEducation("1001", title);
	}

	/** Leaves the home tab and comes back: the home loads again. */
	private static void reload(Activity main) {
		main.findViewById(R.id.rb_found).performClick();
		settle();
		main.findViewById(R.id.rb_home).performClick();
		settle();
	}

	/** A finger swipe over the carousel (-1 to the next page, 1 to the previous), then its pages settle. */
	private static void swipe(Activity main, int direction) {
		View pager = main.findViewById(R.id.vp_edu);
		long t = SystemClock.uptimeMillis();
		// dx is 60% of the width, so the finger ends past the page midpoint. For a 1000-pixel
		// pager, x = 500 and direction -1 gives dx = -600.
		float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f, dx = direction * pager.getWidth() * 0.6f;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Five moves 10 ms apart make the pager see a drag, not a tap. The up event follows at 60
		// ms.
		for (int i = 1; i <= 5; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
		// Advancing the clock lets the settle animation run. The ViewPager updates its scroll
		// while it draws, so the root is drawn twice: the second pass runs after the first has
		// finished the scroll.
		advance(1000);
		Canvas frame = new Canvas(Bitmap.createBitmap(pager.getRootView().getWidth(), pager.getRootView().getHeight(),
				Bitmap.Config.ARGB_8888));
		pager.getRootView().draw(frame);
		pager.getRootView().draw(frame);
		settle();
	}

	/** The page on screen shows these titles, and the indicator marks that page alone. */
	private static void assertPage(Activity main, List<String> titles, int index) {
		assertEquals(titles, titles(pageAt(main, 0)));
		ViewGroup lines = (ViewGroup) main.findViewById(R.id.ll_lines);
		for (int i = 0; i < lines.getChildCount(); i++) {
			// The shadow reports which drawable resource each indicator line was created from.
			// Exactly the line at index must be blue.
			int res = shadowOf(((ImageView) lines.getChildAt(i)).getDrawable()).getCreatedFromResId();
			assertEquals("line " + i, i == index ? R.drawable.ic_line_blue : R.drawable.ic_line_gray, res);
		}
	}

	private static List<String> titles(View page) {
		List<String> shown = new ArrayList<String>();
		ViewGroup grid = (ViewGroup) page.findViewById(R.id.gd_edu);
		for (int i = 0; i < grid.getChildCount(); i++) {
			shown.add(text(grid.getChildAt(i), R.id.tv_title));
		}
		return shown;
	}

	/** The carousel page on screen (offset 0) or beside it (-1 left, 1 right). */
	private static View pageAt(Activity main, int offset) {
		ViewGroup pager = (ViewGroup) main.findViewById(R.id.vp_edu);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// A page is on screen when its left edge equals scrollX, and neighbours sit one width
			// away. With width 1000 and scrollX 2000, offset -1 matches left 1000.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX() + offset * pager.getWidth()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page at " + offset);
	}
}
