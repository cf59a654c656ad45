/*
 * Opens the app's test screens after a login and checks what each one does. The article button
 * starts the article screen for item 12, which then fails to load. The dialog screen stays open.
 * The web view screen is sent back to login, and its callback loads a received item as the page.
 */
package com.zenviro.patient.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.view.ExpertArticleActivity;
import com.zenviro.patient.view.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;

public class TestScreensTest extends AppTest {

	@Test
	public void theTestScreensOpen() throws Exception {
		login("13800000001", "123456");
		TestExpertArticleActivity t = open(TestExpertArticleActivity.class);
		t.findViewById(R.id.button1).performClick();
		Intent article = nextStarted();
		assertEquals(ExpertArticleActivity.class.getName(), article.getComponent().getClassName());
		// The item id travels as a string extra, not as a number.
		assertEquals("12", article.getStringExtra("eduid"));
		follow(article);
		// Loading item 12 ends in this failure toast.
		assertEquals("获取数据失败，请稍后重试", ShadowToast.getTextOfLatestToast());

		assertFalse(open(TestDialog.class).isFinishing());
		// it asks for an item with placeholder credentials, which the server refuses: back to login
		WebViewTestActivity w = open(WebViewTestActivity.class);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		// an item it gets shows as the page itself; an answer without one changes nothing
		JSONObject item = new JSONObject().put("content", URLEncoder.encode("<p>正文</p>", "UTF-8"));
		// The content arrives URL-encoded, and the check below shows it loaded decoded as the
		// page.
		new EduDetailCallback(w).onSuccess(new JSONObject().put("status", 1).put("success", item));
		// An answer with status 0 must leave the page from the previous call in place, which is
		// why the last load is still the item.
		new EduDetailCallback(w).onSuccess(new JSONObject().put("status", 0).put("error", "内容不存在"));
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(w.webView).getLastLoadDataWithBaseURL();
		assertEquals("<p>正文</p>", page.data);
		// The page is loaded with neither a base URL nor a history URL.
		assertNull(page.baseUrl);
		assertNull(page.historyUrl);
	}
}
