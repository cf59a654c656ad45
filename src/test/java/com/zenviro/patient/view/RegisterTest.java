/*
 * Covers registration with a chosen doctor: finding the doctor from the login screen, getting an
 * SMS code, registering and logging in. Other tests cover a code sent before the screen was
 * reopened, a number already bound to the doctor, and a search that shows only its latest answer.
 * doctor builds the extras the register screen expects, so tests can open that screen directly.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {

	@Test
	public void findDoctorThenRegisterAndLogIn() throws Exception {
		open(LoginActivity.class).findViewById(R.id.tv_register).performClick();
		Activity start = follow(nextStarted());
		start.findViewById(R.id.ll_search_outer).performClick();
		advance(1000);
		Intent toSearch = nextStarted();
		// The start screen is not finished when it starts the search.
		assertFalse(start.isFinishing());
		Activity search = follow(toSearch);
		type(search, R.id.et_search, "王芳");
		Intent toRegister = tapRow((ListView) search.findViewById(R.id.lv_search_result), 0);
		// The tapped row hands the doctor's appid to the register screen.
		assertEquals("1003", toRegister.getStringExtra("appid"));

		Activity register = follow(toRegister);
		type(register, R.id.et_mobile, "13900000009");
		register.findViewById(R.id.tv_get_verification_code).performClick();
		settle();
		type(register, R.id.et_verification_code, ZenviroServer.lastSmsCode("13900000009"));
		type(register, R.id.et_password, "abc123");
		type(register, R.id.et_confirm_pass, "abc123");
		register.findViewById(R.id.btn_register).performClick();
		settle();
		assertEquals("恭喜您！注册成功！", ShadowToast.getTextOfLatestToast());
		// After result code 100 comes back, the search screen finishes as well.
		assertEquals(100, shadowOf(register).getResultCode());
		back(register, search);
		assertTrue(search.isFinishing());

		assertEquals(MainActivity.class.getName(), login("13900000009", "abc123").getComponent().getClassName());
	}

	@Test
	public void codeSentBeforeTheScreenWasLeftIsCheckedByTheServer() {
		Activity first = open(RegisterActivity.class, doctor("1003", "王芳"));
		type(first, R.id.et_mobile, "13900000009");
		first.findViewById(R.id.tv_get_verification_code).performClick();
		settle();
		// The second screen is opened fresh, so it has not seen the earlier code, and the checks
		// below leave that code to the server.
		first.finish();

		Activity register = open(RegisterActivity.class, doctor("1003", "王芳"));
		type(register, R.id.et_mobile, "13900000009");
		type(register, R.id.et_password, "abc123");
		type(register, R.id.et_confirm_pass, "abc123");
		// 12345 is not the code that was sent, so registration is refused and the screen stays
		// open; the real code then succeeds.
		type(register, R.id.et_verification_code, "12345");
		register.findViewById(R.id.btn_register).performClick();
		settle();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
		type(register, R.id.et_verification_code, ZenviroServer.lastSmsCode("13900000009"));
		register.findViewById(R.id.btn_register).performClick();
		settle();
		assertEquals("恭喜您！注册成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void numberAlreadyWithTheDoctorIsSentToLogin() {
		Activity register = open(RegisterActivity.class, doctor("1001", "张明"));
		type(register, R.id.et_mobile, "13800000001");
		// Typing the number alone raises the dialog, before any button is pressed.
		assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该手机号已经关联张明医生了") != null);
		tapDialog("确定");
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void searchShowsOnlyTheLatestAnswer() throws Exception {
		// iv_delete on the register screen leads to the doctor search.
		open(RegisterActivity.class, doctor("1001", "张明")).findViewById(R.id.iv_delete).performClick();
		Activity search = follow(nextStarted());
		ListView doctors = (ListView) search.findViewById(R.id.lv_search_result);
		type(search, R.id.et_search, "内分泌");
		assertEquals(2, doctors.getAdapter().getCount());
		type(search, R.id.et_search, "内分泌科");
		assertEquals(2, doctors.getAdapter().getCount());
		type(search, R.id.et_search, "骨科");
		// The final count of 0 shows the list holds the answer to 骨科 and not an earlier search,
		// and no toast is raised for the empty result.
		assertEquals(0, doctors.getAdapter().getCount());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** The extras SearchDocActivity gives RegisterActivity for a doctor row. */
	private static Intent doctor(String appid, String name) {
		return new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("appid", appid)
				.putExtra("docName", name).putExtra("avator", "upload/doctor.png");
	}
}
