package com.zenviro.patient.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.view.ExpertArticleActivity;
import com.zenviro.patient.view.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TestScreensTest extends AppTest {

	@Test
	public void theTestScreensOpen() throws Exception {
		login("13800000001", "123456");
		TestExpertArticleActivity t = open(TestExpertArticleActivity.class);
		t.findViewById(R.id.button1).performClick();
		Intent article = nextStarted();
		assertEquals(ExpertArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("12", article.getStringExtra("eduid"));
		follow(article);
		assertEquals("获取数据失败，请稍后重试", ShadowToast.getTextOfLatestToast());

		assertFalse(open(TestDialog.class).isFinishing());
		// it asks for an item with placeholder credentials, which the server refuses: back to login
		open(WebViewTestActivity.class);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
