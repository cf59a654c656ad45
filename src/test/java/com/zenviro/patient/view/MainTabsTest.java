/*
 * Taps each bottom tab of the main screen and checks that the matching fragment's view is shown,
 * ending back on home. It then checks the double back press: a first press shows a toast and sets
 * exitPending. A press after the app's timer clears that flag counts as a first press again. Only
 * a second press inside the window finishes the screen, with one exit call.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainTabsTest extends AppTest {

	@Test
	public void tabsSwitchFragmentsAndBackTwiceLeaves() throws Exception {
		MainActivity main = (MainActivity) follow(login("13800000001", "123456"));
		assertShows(main, R.id.vp_edu);
		main.findViewById(R.id.rb_disease_course).performClick();
		settle();
		assertShows(main, R.id.id_menu);
		main.findViewById(R.id.rb_found).performClick();
		settle();
		assertShows(main, R.id.lv_found);
		main.findViewById(R.id.rb_me).performClick();
		settle();
		assertShows(main, R.id.lv_me);
		main.findViewById(R.id.rb_home).performClick();
		settle();
		assertShows(main, R.id.vp_edu);

		main.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		waitUntil(() -> !main.exitPending); // the app's 2.5 s timer
		main.onBackPressed();
		assertFalse("a press after 2.5 s counts as a first press again", main.isFinishing());
		// Two toasts, one for each first press.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(1, exitsOn(() -> main.onBackPressed()));
		assertTrue(main.isFinishing());
	}

	private static void assertShows(Activity main, int id) {
		View v = main.findViewById(id);
		assertNotNull(v);
		// isShown needs the view and every parent to be visible, so a view left inside a hidden
		// container fails.
		assertTrue(v.isShown());
	}
}
