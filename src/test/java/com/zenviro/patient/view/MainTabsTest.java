package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

public class MainTabsTest extends AppTest {

	@Test
	public void tabsSwitchFragmentsAndBackTwiceLeaves() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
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
		Thread.sleep(2700);
		main.onBackPressed();
		assertFalse("a press after 2.5 s counts as a first press again", main.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(1, exitsOn(() -> main.onBackPressed()));
		assertTrue(main.isFinishing());
	}

	@Test
	public void closingByLogoutShowsNoHintAndKeepsTheProcess() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		int exits = exitsOn(() -> {
			main.sendBroadcast(new Intent("com.zenviro.patient.quit"));
			settle();
		});
		assertEquals(0, exits);
		assertTrue(main.isFinishing());
		assertNull(ShadowToast.getLatestToast());
	}

	private static void assertShows(Activity main, int id) {
		View v = main.findViewById(id);
		assertNotNull(v);
		assertTrue(v.isShown());
	}

	/** Runs the action with System.exit blocked; returns how many times it was called. */
	@SuppressWarnings("removal")
	private static int exitsOn(Runnable action) {
		int[] exits = {0};
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits[0]++;
				throw new SecurityException("exit");
			}
		});
		try {
			action.run();
		} catch (SecurityException e) {
			// the blocked System.exit
		} finally {
			System.setSecurityManager(null);
		}
		return exits[0];
	}
}
