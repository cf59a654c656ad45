package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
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
		open(LoginActivity.class).findViewById(R.id.tv_forget_pass).performClick();
		Activity step1 = follow(nextStarted());
		type(step1, R.id.et_mobile, "13800000003");
		bar(step1, R.id.tv_right).performClick();
		settle();
		Activity step2 = follow(nextStarted());
		type(step2, R.id.et_veri, ZenviroServer.lastSmsCode("13800000003"));
		type(step2, R.id.et_newpass, "654321");
		bar(step2, R.id.tv_right).performClick();
		settle();
		assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(step2.isFinishing());
		assertEquals(MainActivity.class.getName(), login("13800000003", "654321").getComponent().getClassName());
	}

	@Test
	public void changePasswordLogsOut() throws Exception {
		login("13800000003", "123456");
		Activity change = follow(tapRow((ListView) open(SettingActivity.class).findViewById(R.id.lv_setting), 1));
		assertNull(change("123456", "abc123", "abc123", change));
		assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertNull(prefs().get("password", String.class));
		assertEquals(MainActivity.class.getName(), login("13800000003", "abc123").getComponent().getClassName());
	}

	@Test
	public void changePasswordRefusesWrongOldMismatchAndSpaces() throws Exception {
		login("13800000003", "123456");
		Activity change = follow(tapRow((ListView) open(SettingActivity.class).findViewById(R.id.lv_setting), 1));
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
		String refused = ShadowToast.getTextOfLatestToast();
		settle();
		return refused;
	}
}
