/*
 * Sets a four-digit privacy lock from settings, then checks that a later login with stored
 * credentials asks for it. A wrong code shows a toast and starts nothing, and the right one goes
 * on to the main screen.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppLockTest extends AppTest {

	@Test
	public void setLockThenStoredLoginAsksForIt() throws Exception {
		login("13800000001", "123456");
		// Row 0 of the settings list opens the privacy screen.
		Activity privacy = follow(tapRow((ListView) open(SettingActivity.class).findViewById(R.id.lv_setting), 0));
		privacy.findViewById(R.id.open_password).performClick();
		Activity lock = follow(nextStarted());
		// The code is typed twice, on two screens in turn, to confirm it.
		type(lock, R.id.ed_password, "2580");
		Activity again = follow(nextStarted());
		type(again, R.id.ed_password, "2580");
		assertEquals("您已创建隐私密码!", ShadowToast.getTextOfLatestToast());

		// Opening login with an account already stored goes to the lock input screen.
		open(LoginActivity.class);
		Activity input = follow(nextStarted());
		assertEquals(AppLockInputActivity.class, input.getClass());
		press(input, "2", "5", "8", "1");
		assertEquals("密码错误重新输入", ShadowToast.getTextOfLatestToast());
		// A wrong code starts no screen.
		assertNull(nextStarted());
		press(input, "2", "5", "8", "0");
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	/**
	 * Taps each key by the text it shows anywhere in the window, then runs pending work so the
	 * check comes after the last key.
	 */
	private static void press(Activity screen, String... keys) {
		for (String key : keys) {
			withText(screen.getWindow().getDecorView(), key).performClick();
		}
		settle();
	}
}
