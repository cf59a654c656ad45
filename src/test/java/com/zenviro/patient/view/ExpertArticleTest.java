/*
 * Checks the expert article screen: body, praise toggle, comments with paging and deleting one's
 * own, signing up for an activity and cancelling, and sharing to WeChat. openArticle opens an item
 * by eduid and type and completes the WebView page load, and serverCall posts as another client
 * with the logged-in user's token so the server holds data before the screen opens. WeChat is
 * shared only after a package named com.tencent.mm is installed in the shadow package manager.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;

public class ExpertArticleTest extends AppTest {

	/** Another client's call to the server, with the logged-in user's token. */
	static void serverCall(String path, String... params) throws Exception {
		// Parameters come as name, value pairs; values are URL-encoded, names are not, and an odd
		// count fails with an index error.
		StringBuilder q = new StringBuilder("?token=").append(prefs().get("token", String.class));
		for (int i = 0; i < params.length; i += 2) q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		// Opening the stream sends the GET; the body is closed unread.
		new URL(ZenviroServer.baseUrl() + path + q).openStream().close();
	}

	static ExpertArticleActivity openArticle(int eduid, int type) {
		ExpertArticleActivity a = open(ExpertArticleActivity.class, educationItem(ExpertArticleActivity.class, eduid, type));
		// The WebView's page-load callbacks are run and the clock advanced 200 ms, so the article
		// is shown when the test reads it.
		shadowOf((WebView) a.findViewById(R.id.wv_content)).performSuccessfulPageLoadClientCallbacks();
		advance(200);
		return a;
	}

	@Test
	public void articleShowsBodyPraiseCommentAndDeleteMyComment() throws Exception {
		login("13800000003", "123456");
		ExpertArticleActivity a = openArticle(1, 1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_root).getVisibility());
		assertTrue(shadowOf((WebView) a.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("每日食盐不超过6克"));
		assertEquals("高血压患者的日常饮食", text(a, R.id.tv_title));
		assertEquals("专家文章", title(a));
		// this user has praised it already: a tap takes the praise back, another gives it again
		a.findViewById(R.id.iv_praise).performClick();
		settle();
		assertEquals("0", text(a, R.id.tv_praise_count));
		a.findViewById(R.id.iv_praise).performClick();
		settle();
		assertEquals("1", text(a, R.id.tv_praise_count));

		a.findViewById(R.id.rl_reply).performClick();
		Activity c = follow(nextStarted());
		// Sending an empty comment toasts and the screen stays open.
		bar(c, R.id.tv_right).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		type(c, R.id.ed_information, "讲得好 100%");
		bar(c, R.id.tv_right).performClick();
		settle();
		assertTrue(c.isFinishing());
		back(c, a);
		// The new comment takes the count from 评论2 to 评论3 and comes first in comments.
		assertEquals("评论3", text(a, R.id.tv_comment));
		ListView list = (ListView) a.findViewById(R.id.clv_comments);
		assertEquals("讲得好 100%", a.comments.get(0).getContent());

		// a long press on another user's comment offers nothing; on my own it offers 删除
		assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0));
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		settle();
		assertEquals("评论2", text(a, R.id.tv_comment));
		assertEquals(2, list.getAdapter().getCount());
		// A newly opened article also shows 评论2, so the delete reached the server.
		assertEquals("评论2", text(openArticle(1, 1), R.id.tv_comment));
	}

	@Test
	public void pullingTheArticleDownAddsTheNextCommentPage() throws Exception {
		login("13800000003", "123456");
		// Eleven comments two milliseconds apart: the first page holds the 10 newest, and pulling
		// the scroll view down adds the 11th, the oldest, at index 10.
		for (int i = 1; i <= 11; i++) {
			Thread.sleep(2); // each its own time, so the newest-first order is certain
			serverCall("/edu/comment", "eduid", "2", "content", "第" + i + "条");
		}
		ExpertArticleActivity a = openArticle(2, 1);
		assertEquals(10, a.comments.size());
		pullDown((PullToRefreshScrollView) a.findViewById(R.id.ptrsv_article));
		settle();
		assertEquals(11, ((ListView) a.findViewById(R.id.clv_comments)).getAdapter().getCount());
		assertEquals("第1条", a.comments.get(10).getContent());
	}

	@Test
	public void signUpForAnActivityThenCancel() throws Exception {
		login("13800000001", "123456");
		// Item 4 of type 2 is an activity, titled 活动详情, with a sign-up button.
		ExpertArticleActivity a = openArticle(4, 2);
		assertEquals("活动详情", title(a));
		assertEquals("我要报名", text(a, R.id.bt_sign_up));
		a.findViewById(R.id.bt_sign_up).performClick();
		Intent asked = nextStarted();
		assertEquals(ActiveSignUpActivity.class.getName(), asked.getComponent().getClassName());
		Activity s = follow(asked);
		// The phone field starts with the logged-in number, and the button is disabled until a
		// name is typed.
		assertEquals("13800000001", text(s, R.id.et_phone));
		assertFalse(s.findViewById(R.id.bt_sing_up).isEnabled());
		type(s, R.id.et_name, "王小明");
		// A seven-digit number is refused with a format toast before anything is sent.
		type(s, R.id.et_phone, "1380000");
		s.findViewById(R.id.bt_sing_up).performClick();
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		type(s, R.id.et_phone, "13800000001");
		s.findViewById(R.id.bt_sing_up).performClick();
		settle();
		assertTrue(s.isFinishing());
		back(s, a);
		// After signing up the button offers to withdraw, and the name shows as the first comment.
		assertEquals("不想去了", text(a, R.id.bt_sign_up));
		assertEquals("王小明", a.comments.get(0).getContent());
		// a second sign-up for the same activity is refused
		Activity again = follow(asked);
		type(again, R.id.et_name, "王小明");
		again.findViewById(R.id.bt_sing_up).performClick();
		settle();
		assertEquals("您已经报过名了", ShadowToast.getTextOfLatestToast());

		// While signed up the button asks for confirmation and then withdraws; a newly opened
		// article offers sign-up again.
		a.findViewById(R.id.bt_sign_up).performClick();
		tapDialog("确定");
		assertEquals("我要报名", text(a, R.id.bt_sign_up));
		assertEquals("我要报名", text(openArticle(4, 2), R.id.bt_sign_up));
	}

	@Test
	public void shareAnArticleToWeChatThroughTheSharePopup() throws Exception {
		login("13800000001", "123456");
		ExpertArticleActivity a = openArticle(1, 1);
		a.findViewById(R.id.rl_share).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.tv_friend).performClick();
		// With no com.tencent.mm package installed a toast appears and no request is sent.
		assertEquals("没有安装应用程序", ShadowToast.getTextOfLatestToast());
		assertEquals(null, WXAPIFactory.lastRequest);

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		a.findViewById(R.id.rl_share).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_friend_circle).performClick();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		// tv_friend_circle sends to the WeChat timeline, with the article's title and its
		// edu/detail URL.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("高血压患者的日常饮食", req.message.title);
		assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("edu/detail?eduid=1"));
	}
}
