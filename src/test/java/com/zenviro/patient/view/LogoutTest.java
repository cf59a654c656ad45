package com.zenviro.patient.view;

import static com.zenviro.patient.view.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.util.OfflineNoticeManager;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LogoutTest extends AppTest {

	@Test
	public void logoutClosesScreensAndKeepsOnlyTheLock() {
		login("13800000001", "123456");
		LoginTest.prefs().put("privacy", "2580");
		Activity privacy = open(PrivacyPassWordActivity.class);
		Activity settings = open(SettingActivity.class);
		settings.findViewById(R.id.btn_logout).performClick();
		settle();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(privacy.isFinishing() && settings.isFinishing());
		assertEquals("2580", LoginTest.prefs().get("privacy", String.class));
		assertNull(LoginTest.prefs().get("cellphone", String.class));
		open(LoginActivity.class);
		assertNull(nextStarted());
	}

	@Test
	public void expiredTokenLogsInAgainAndTheRequestGoesOn() {
		login("13800000001", "123456");
		String token = LoginTest.prefs().get("token", String.class);
		ZenviroServer.expireTokens();
		assertEquals(1, searchMyDoctors("张明"));
		assertNotEquals(token, LoginTest.prefs().get("token", String.class));

		ZenviroServer.expireTokens();
		Activity post = post("今天血压正常");
		assertTrue(post.isFinishing());
		assertTrue(shadowOf(post).getResultIntent().hasExtra("blogItem"));
	}

	@Test
	public void offlineNoticeLogsInAgainOrQuits() throws Exception {
		OfflineNoticeManager.canShow = true;
		login("13800000001", "123456");
		ZenviroServer.loginElsewhere("13800000001");
		searchMyDoctors("张明");
		assertTrue(SplashTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下线通知") != null);
		SplashTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新登录");
		assertNotEquals("", LoginTest.prefs().get("token", String.class));
		follow(nextStarted());
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(1, searchMyDoctors("张明"));

		ZenviroServer.loginElsewhere("13800000001");
		post("今天血压正常");
		SplashTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新登录");
		assertNotEquals("", LoginTest.prefs().get("token", String.class));
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		ZenviroServer.loginElsewhere("13800000001");
		searchMyDoctors("张明");
		SplashTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertNull(LoginTest.prefs().get("token", String.class));
	}

	/** Posts text in a community category (a request sent through AuthRequest); returns the post screen. */
	private static Activity post(String text) {
		AlbumActivity.selectedItems.clear();
		Activity post = open(BlogPostActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BlogPostActivity.class).putExtra("categoryid", "1"));
		type(post, R.id.et_content, text);
		post.getWindow().getDecorView().findViewById(R.id.tv_right).performClick();
		settle();
		return post;
	}

	/** Searches among the doctors to bind (a request that needs the login); returns the rows shown. */
	private static int searchMyDoctors(String keyword) {
		Activity search = open(SearchMyDocActivity.class);
		type(search, R.id.et_search, keyword);
		return ((ListView) search.findViewById(R.id.lv_search_result)).getAdapter().getCount();
	}
}
