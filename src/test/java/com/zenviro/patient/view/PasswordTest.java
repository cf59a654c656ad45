/*
 * Covers the two password paths: a forgotten password reset with an SMS code read from
 * ZenviroServer, and a change from settings that logs out. forgot and resetWith run the two reset
 * steps in order. change captures any toast raised before settle, which separates refusals made on
 * the screen from server answers. Each success is proved by logging in with the new password.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends AppTest {

	@Test
	public void forgotPasswordSetsANewOne() throws Exception {
		Activity step2 = forgot("13800000003");
		// lastSmsCode gives the code the server sent, so this reset uses the real code.
		resetWith(step2, ZenviroServer.lastSmsCode("13800000003"), "654321");
		assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(step2.isFinishing());
		assertEquals(MainActivity.class.getName(), login("13800000003", "654321").getComponent().getClassName());
	}

	@Test
	public void forgotPasswordRefusesAWrongCodeTheAppNeverHeld() throws Exception {
		Activity step2 = forgot("13800000003");
		// The second step gets no verifyCode extra, so the screen holds no code to compare
		// against.
		assertNull(step2.getIntent().getStringExtra("verifyCode"));
		resetWith(step2, "12345", "654321");
		assertEquals("验证码输入错误，请重试！", ShadowToast.getTextOfLatestToast());
		assertFalse(step2.isFinishing());
		// The old password still logs in, so the refused reset changed nothing.
		assertEquals(MainActivity.class.getName(), login("13800000003", "123456").getComponent().getClassName());
	}

	/** From the login screen, 忘记密码？ and a code sent to the phone; returns the second step. */
	private static Activity forgot(String phone) throws Exception {
		open(LoginActivity.class).findViewById(R.id.tv_forget_pass).performClick();
		Activity step1 = follow(nextStarted());
		type(step1, R.id.et_mobile, phone);
		// The right button of the title bar sends the code, and settle lets the answer start the
		// second step.
		bar(step1, R.id.tv_right).performClick();
		settle();
		return follow(nextStarted());
	}

	private static void resetWith(Activity step2, String code, String password) {
		type(step2, R.id.et_veri, code);
		type(step2, R.id.et_newpass, password);
		bar(step2, R.id.tv_right).performClick();
		settle();
	}

	@Test
	public void changePasswordLogsOut() throws Exception {
		login("13800000003", "123456");
		Activity change = follow(tapRow((ListView) open(SettingActivity.class).findViewById(R.id.lv_setting), 1));
		// A null result means no toast appeared before the request, so the screen refused nothing
		// itself.
		assertNull(change("123456", "abc123", "abc123", change));
		assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Logging out removes the saved password from prefs.
		assertNull(prefs().get("password", String.class));
		assertEquals(MainActivity.class.getName(), login("13800000003", "abc123").getComponent().getClassName());
	}

	@Test
	public void changePasswordRefusesWrongOldMismatchAndSpaces() throws Exception {
		login("13800000003", "123456");
		Activity change = follow(tapRow((ListView) open(SettingActivity.class).findViewById(R.id.lv_setting), 1));
		// Each of these refusals is read before settle, so all three come from checks made on the
		// screen.
		assertEquals("旧密码输入错误，请重新输入！", change("123457", "abc123", "abc123", change));
		assertEquals("两次输入的密码不一致，请重新输入！", change("123456", "abc123", "abc321", change));
		assertEquals("密码中不能包含空格！", change("123456", "abc 123", "abc 123", change));
	}

	/** Fills the three fields, confirms; returns the toast shown before any answer came (null if none). */
	private static String change(String old, String password, String confirm, Activity screen) {
		ShadowToast.reset();
		type(screen, R.id.et_old_pass, old);
		type(screen, R.id.et_new_pass, password);
		type(screen, R.id.et_confirm_pass, confirm);
		screen.findViewById(R.id.btn_confirm).performClick();
		// Reading the toast before settle catches only toasts raised by the click, and the reset
		// above keeps an earlier toast from being returned.
		String refused = ShadowToast.getTextOfLatestToast();
		settle();
		return refused;
	}
}
