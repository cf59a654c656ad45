/*
 * Checks what happens when a session ends. Logout from settings finishes every open screen without
 * exiting the process and keeps only the privacy lock preference. An expired token makes the app
 * log in again and repeat the request. An offline notice offers a new login or quitting. The
 * helpers searchMyDoctors and post each open a screen whose request needs the login, so
 * ZenviroServer's token state decides what the app does next.
 */
package com.zenviro.patient.view;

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
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LogoutTest extends AppTest {

	/** Logout closes every screen (the main one without its exit hint, leaving the process running); only the lock stays. */
	@Test
	public void logoutClosesScreensAndKeepsOnlyTheLock() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		prefs().put("privacy", "2580");
		Activity privacy = open(PrivacyPassWordActivity.class);
		Activity settings = open(SettingActivity.class);
		// exitsOn is expected to return 0 here and 1 for the double back press in MainTabsTest, so
		// the logout makes no exit call.
		assertEquals(0, exitsOn(() -> {
			settings.findViewById(R.id.btn_logout).performClick();
			settle();
		}));
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(main.isFinishing() && privacy.isFinishing() && settings.isFinishing());
		// No toast at all: the main screen closed without its exit hint.
		assertNull(ShadowToast.getLatestToast());
		// The privacy code set before logout survives it, while the stored phone is cleared.
		assertEquals("2580", prefs().get("privacy", String.class));
		assertNull(prefs().get("cellphone", String.class));
		open(LoginActivity.class);
		// With no stored login, opening the login screen starts nothing.
		assertNull(nextStarted());
	}

	@Test
	public void expiredTokenLogsInAgainAndTheRequestGoesOn() {
		login("13800000001", "123456");
		String token = prefs().get("token", String.class);
		ZenviroServer.expireTokens();
		// One result after the token expired shows the search was repeated after a new login, and
		// the token in prefs changed.
		assertEquals(1, searchMyDoctors("张明"));
		assertNotEquals(token, prefs().get("token", String.class));

		ZenviroServer.expireTokens();
		// The same holds for a post: the screen finishes and returns the new blog item.
		Activity post = post("今天血压正常");
		assertTrue(post.isFinishing());
		assertTrue(shadowOf(post).getResultIntent().hasExtra("blogItem"));
	}

	@Test
	public void offlineNoticeLogsInAgainOrQuits() throws Exception {
		login("13800000001", "123456");
		ZenviroServer.loginElsewhere("13800000001");
		searchMyDoctors("张明");
		// The account logged in elsewhere, so the next request brings the offline notice dialog.
		assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下线通知") != null);
		tapDialog("重新登录");
		assertNotEquals("", prefs().get("token", String.class));
		// The started login screen is followed, and it goes on to the main screen.
		follow(nextStarted());
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(1, searchMyDoctors("张明"));

		ZenviroServer.loginElsewhere("13800000001");
		post("今天血压正常");
		// This time the notice comes during a post; choosing to log in again opens the login
		// screen instead.
		tapDialog("重新登录");
		assertNotEquals("", prefs().get("token", String.class));
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		ZenviroServer.loginElsewhere("13800000001");
		searchMyDoctors("张明");
		// Choosing quit opens login and removes the stored token.
		tapDialog("退出");
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertNull(prefs().get("token", String.class));
	}

	/** Posts text in a community category (a request sent through AuthRequest); returns the post screen. */
	private static Activity post(String text) {
		Activity post = open(BlogPostActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BlogPostActivity.class).putExtra("categoryid", "1"));
		type(post, R.id.et_content, text);
		bar(post, R.id.tv_right).performClick();
		settle();
		return post;
	}

	/** Searches among the doctors to bind (a request that needs the login); returns the rows shown. */
	private static int searchMyDoctors(String keyword) {
		Activity search = open(SearchMyDocActivity.class);
		type(search, R.id.et_search, keyword);
		// The count is read right after typing, with no button press and no settle() call.
		return ((ListView) search.findViewById(R.id.lv_search_result)).getAdapter().getCount();
	}
}
