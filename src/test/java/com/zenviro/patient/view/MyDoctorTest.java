/*
 * Exercises the patient's list of bound doctors: reaching it from the "me" tab, binding a second
 * doctor through search and his profile, unbinding through a row's swipe menu, and switching the
 * session to another doctor. Each screen comes from following the intent the previous one started,
 * so the order of clicks and settle or advance calls matters. swipeLeft feeds raw touch events so
 * the swipe list opens its menu as a finger would.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyDoctorTest extends AppTest {

	@Test
	public void searchAndBindADoctorThenUnbindThroughTheSwipeMenu() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		main.findViewById(R.id.rb_me).performClick();
		settle();
		// Row 0 of the "me" list leads to the bound doctors.
		Activity mine = follow(tapRow((ListView) main.findViewById(R.id.lv_me), 0));
		ListView doctors = (ListView) mine.findViewById(R.id.smlv_my_doctor);
		assertEquals(1, doctors.getAdapter().getCount());
		assertEquals("张明（主任医师）", name(doctors, 0));

		mine.findViewById(R.id.ll_search).performClick();
		advance(1000); // the search bar slides away first
		Activity search = follow(nextStarted());
		type(search, R.id.et_search, "李华");
		ListView found = (ListView) search.findViewById(R.id.lv_search_result);
		assertEquals(1, found.getAdapter().getCount());
		Activity profile = follow(tapRow(found, 0));
		assertEquals("李华", text(profile, R.id.tv_name));
		profile.findViewById(R.id.rl_binding_bg).performClick();
		settle();

		// Binding starts a new doctors screen, so the list is looked up again on that screen.
		mine = follow(nextStarted());
		doctors = (ListView) mine.findViewById(R.id.smlv_my_doctor);
		assertEquals(2, doctors.getAdapter().getCount());
		assertEquals("李华（副主任医师）", name(doctors, 1));
		swipeLeft(doctors, 1);
		// A swiped row holds its content at child 0 and its menu at child 1, and the menu's first
		// child is the unbind button.
		ViewGroup unbind = (ViewGroup) ((ViewGroup) doctors.getChildAt(1)).getChildAt(1);
		assertTrue(unbind.isShown());
		assertEquals("解除\n绑定", ((TextView) unbind.getChildAt(0)).getText().toString());
		unbind.getChildAt(0).performClick();
		settle();
		assertEquals(1, doctors.getAdapter().getCount());
		// A newly opened screen loads the list again, so a count of 1 shows the unbinding reached
		// the server and not only the adapter.
		assertEquals("the server keeps the unbinding", 1,
				((ListView) open(MyDoctorActivity.class).findViewById(R.id.smlv_my_doctor)).getAdapter().getCount());
	}

	@Test
	public void switchingToAnotherDoctorLogsInWithHim() throws Exception {
		follow(login("13800000001", "123456"));
		// These extras name the doctor that the session switches to, and the same two values are
		// checked in prefs after the tap.
		Intent profile = new Intent(RuntimeEnvironment.getApplication(), DocInfoActivity.class)
				.putExtra("docid", 102).putExtra("appid", "1002");
		open(DocInfoActivity.class, profile).findViewById(R.id.rl_binding_bg).performClick();
		settle();
		Activity mine = follow(nextStarted());
		ListView doctors = (ListView) mine.findViewById(R.id.smlv_my_doctor);
		// Clicking row 1, the doctor just bound, finishes the list screen and stores his ids.
		doctors.performItemClick(doctors.getChildAt(1), 1, 1);
		settle();
		assertTrue(mine.isFinishing());
		assertEquals("1002", prefs().get("appid", String.class));
		assertEquals(Integer.valueOf(102), prefs().get("docid", Integer.class));

		follow(nextStarted()); // the login screen logs in again by itself
		Activity main = follow(nextStarted());
		assertEquals("李华", text(main, R.id.tv_name));
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_empty).getVisibility());
	}

	private static String name(ListView list, int row) {
		return text(list.getChildAt(row), R.id.tv_name);
	}

	/** A finger swipe to the left over a row. */
	private static void swipeLeft(ListView list, int row) {
		View r = list.getChildAt(row);
		long t = SystemClock.uptimeMillis();
		// The swipe starts at 80% of the row's width and at half its height, so on a 1000-pixel
		// row the finger moves from x 800 to x 650 in 100 ms.
		float x = r.getWidth() * 0.8f, y = r.getTop() + r.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 150, y, 0));
		settle();
	}
}
