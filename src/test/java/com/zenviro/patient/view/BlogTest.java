/*
 * Exercises the forum: category list, the paged post list with pinned posts, refresh and
 * load-more, post detail with floors and nested replies, praise, writing a post with pictures, and
 * deleting one's own post. Posts are seeded through ZenviroServer.postAs, opened through
 * openCategory with a category id, and results of the writer and comment screens flow back to the
 * opening screen through comment and back. Several assertions check that counts changed on one
 * screen show on the list screen still behind it, without a reload.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.BlogItem;
import com.zenviro.server.ZenviroServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class BlogTest extends AppTest {

	/**
	 * Resolves a string resource from the application context, so assertions compare against the
	 * same text the app puts in toasts.
	 */
	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * BlogListActivity reads the category from the "id" extra; the "title" extra is a fixed label
	 * for every category.
	 */
	static BlogListActivity openCategory(String id) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BlogListActivity.class);
		i.putExtra("id", id);
		i.putExtra("title", "分类");
		return open(BlogListActivity.class, i);
	}

	/** Writes text into BlogCommentActivity, sends it and hands its result back to the screen that opened it. */
	static void comment(Activity opener, Intent started, String content) throws Exception {
		Activity c = follow(started);
		type(c, R.id.ed_information, content);
		// The title bar's tv_right sends the text; the screen must finish afterwards, and back
		// delivers its result to the opener.
		bar(c, R.id.tv_right).performClick();
		settle();
		assertTrue(c.isFinishing());
		back(c, opener);
	}

	@Test
	public void categoriesThenPostsPinnedFirstRefreshAndMore() throws Exception {
		login("13800000001", "123456");
		// Eight posts by another account, two milliseconds apart, so each has its own time and the
		// newest-first order is fixed: 帖子8 comes before 帖子1.
		for (int i = 1; i <= 8; i++) {
			ZenviroServer.postAs("13800000002", 1, "帖子" + i);
			Thread.sleep(2);
		}
		Activity cats = open(BlogCategoryActivity.class);
		ListView lv = (ListView) cats.findViewById(R.id.lv_blog);
		// Three categories; row 0 is the hypertension one opened next.
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("高血压交流", text(lv.getAdapter().getView(0, null, lv), R.id.tv_title));
		Activity list = follow(tapRow(lv, 0));
		// The first page has 10 rows: two pinned posts at rows 0 and 1, then the eight new posts
		// from 帖子8 down to 帖子1.
		assertEquals(10, rows(list, R.id.ptrl_blog));
		assertEquals("【置顶】欢迎来到高血压交流区，请文明发言。", text(row(list, R.id.ptrl_blog, 0), R.id.tv_content));
		assertEquals("每天早上量血压，记录下来给医生看，效果很好。", text(row(list, R.id.ptrl_blog, 1), R.id.tv_content));
		assertEquals("帖子8", text(row(list, R.id.ptrl_blog, 2), R.id.tv_content));
		PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.ptrl_blog);
		// Pulling up at the end loads the next page; the count goes from 10 to 12, so two older
		// posts were added, the last being the question at row 11.
		pullUp(ptr);
		settle();
		assertEquals(12, rows(list, R.id.ptrl_blog));
		assertEquals("请问降压药需要一直吃吗？", text(row(list, R.id.ptrl_blog, 11), R.id.tv_content));
		ZenviroServer.postAs("13800000003", 1, "刚发的新帖");
		// Pulling down fetches the first page again: of its 10 posts nine are already shown, so
		// only the new one is added, giving 13 rows, not 23.
		pullDown(ptr);
		settle();
		// the new post comes right below the pinned ones, and the posts sent again are not doubled
		assertEquals(13, rows(list, R.id.ptrl_blog));
		assertEquals("刚发的新帖", text(row(list, R.id.ptrl_blog, 2), R.id.tv_content));
		assertEquals("帖子8", text(row(list, R.id.ptrl_blog, 3), R.id.tv_content));
	}

	@Test
	public void pullDownPutsNewPostOnTopWhenNothingIsPinned() {
		login("13800000001", "123456");
		// Category 2 starts with one post and nothing pinned, so after the pull down the new post
		// is at row 0 and there are 2 rows.
		Activity list = openCategory("2");
		ZenviroServer.postAs("13800000003", 2, "新的康复心得");
		pullDown((PullToRefreshListView) list.findViewById(R.id.ptrl_blog));
		settle();
		assertEquals(2, rows(list, R.id.ptrl_blog));
		assertEquals("新的康复心得", text(row(list, R.id.ptrl_blog, 0), R.id.tv_content));
	}

	@Test
	public void leavingTheListWhileItLoadsOrAnAnswerWithoutPosts() throws Exception {
		login("13800000001", "123456");
		// This intent carries no "title" extra, unlike openCategory's, and the activity is only
		// created, not resumed.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BlogListActivity.class).putExtra("id", "1");
		ActivityController<BlogListActivity> c = Robolectric.buildActivity(BlogListActivity.class, i).create();
		// Waits until no thread named http-call is alive, so the request has been answered, then
		// destroys the screen before settle() lets the answer be handled; the test passes only if
		// handling it on a gone screen throws nothing.
		waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("http-call")));
		c.destroy(); // the answer arrives after the screen is gone
		settle();

		BlogListActivity list = openCategory("1");
		// A reply with status 0 given straight to the callback shows get_data_error and leaves the
		// four rows category 1 starts with untouched.
		new BlogListCallback(list, null).onSuccess(new JSONObject("{\"status\":0,\"error\":\"error\"}"));
		assertEquals(string(R.string.get_data_error), ShadowToast.getTextOfLatestToast());
		assertEquals(4, rows(list, R.id.ptrl_blog));
	}

	@Test
	public void readPostAndCommentOnPostFloorAndReply() throws Exception {
		login("13800000003", "123456");
		BlogListActivity list = openCategory("1");
		// The tapped row's intent names the post by its "qid" extra, 303 here.
		Intent started = tapRow(list(list, R.id.ptrl_blog), 4);
		assertEquals("303", started.getStringExtra("qid"));
		Activity detail = follow(started);
		// Row 0 of the detail list is the post itself (it holds ll_top_comment); row 1 is its
		// first floor, whose clv_reply lists the nested replies.
		View floor = row(detail, R.id.lv_blog_detail, 1);
		assertEquals("要听医生的，不能自己停药。", text(floor, R.id.tv_content));
		ListView nested = (ListView) floor.findViewById(R.id.clv_reply);
		// A nested reply to someone reads "name回复name：text".
		assertEquals("刘芳回复陈小明：一起加油。", text(nested.getAdapter().getView(1, null, nested), R.id.tv_text));

		// Commenting on the post itself adds a new floor, so the detail grows from 2 to 3 rows
		// with the comment last.
		row(detail, R.id.lv_blog_detail, 0).findViewById(R.id.ll_top_comment).performClick();
		comment(detail, nextStarted(), "我也想知道");
		assertEquals(3, rows(detail, R.id.lv_blog_detail));
		assertEquals("我也想知道", text(row(detail, R.id.lv_blog_detail, 2), R.id.tv_content));

		// Commenting through a floor's iv_comment stays inside that floor and reads "name：text",
		// without a 回复 part.
		row(detail, R.id.lv_blog_detail, 1).findViewById(R.id.iv_comment).performClick();
		comment(detail, nextStarted(), "说得对");

		// a reply to a nested reply of the first floor stays in that floor
		nested = (ListView) row(detail, R.id.lv_blog_detail, 1).findViewById(R.id.clv_reply);
		// Tapping nested reply 0 answers its author, so the new reply names him after 回复.
		nested.performItemClick(null, 0, 0);
		comment(detail, nextStarted(), "不客气");
		assertEquals(3, rows(detail, R.id.lv_blog_detail));
		nested = (ListView) row(detail, R.id.lv_blog_detail, 1).findViewById(R.id.clv_reply);
		// The first floor now holds four nested replies, two earlier and two new, while the floor
		// count stays at 3.
		assertEquals(4, nested.getAdapter().getCount());
		assertEquals("赵强：说得对", text(nested.getAdapter().getView(2, null, nested), R.id.tv_text));
		assertEquals("赵强回复陈小明：不客气", text(nested.getAdapter().getView(3, null, nested), R.id.tv_text));
		// The list screen behind already shows 6 comments for this post, updated without a reload.
		assertEquals("6", text(row(list, R.id.ptrl_blog, 3), R.id.tv_comment));

		// Reopening with the same intent loads from the server, so the floors and nested replies
		// were stored, not only drawn.
		Activity again = open(BlogDetailActivity.class, started);
		nested = (ListView) row(again, R.id.lv_blog_detail, 1).findViewById(R.id.clv_reply);
		assertEquals(3, rows(again, R.id.lv_blog_detail));
		assertEquals("赵强回复陈小明：不客气", text(nested.getAdapter().getView(3, null, nested), R.id.tv_text));
	}

	@Test
	public void praiseFromListAndDetailUpdatesCountsOnce() throws Exception {
		login("13800000001", "123456");
		BlogListActivity list = openCategory("1");
		// Praising row 2 toasts sure_praised, sets its count to 1 and colours it orange; row 3,
		// not praised, stays gray.
		row(list, R.id.ptrl_blog, 2).findViewById(R.id.rl_praise).performClick();
		settle();
		assertEquals(string(R.string.sure_praised), ShadowToast.getTextOfLatestToast());
		TextView praise = (TextView) row(list, R.id.ptrl_blog, 2).findViewById(R.id.tv_praise);
		assertEquals("1", praise.getText().toString());
		assertEquals(list.getResources().getColor(R.color.TEXT_ORANGE), praise.getCurrentTextColor());
		assertEquals(list.getResources().getColor(R.color.TEXT_GRAY),
				((TextView) row(list, R.id.ptrl_blog, 3).findViewById(R.id.tv_praise)).getCurrentTextColor());

		BlogDetailActivity detail = (BlogDetailActivity) follow(tapRow(list(list, R.id.ptrl_blog), 1));
		// A praise given in the detail shows on the list row at once, while the list is still
		// behind the detail.
		detail.findViewById(R.id.rl_praised).performClick();
		settle();
		assertEquals(string(R.string.sure_praised), ShadowToast.getTextOfLatestToast());
		assertEquals("1", text(row(list, R.id.ptrl_blog, 0), R.id.tv_praise));
		// Going back adds nothing more: the count stays 1, so the praise is counted once.
		detail.onBackPressed();
		back(detail, list);
		assertEquals("1", text(row(list, R.id.ptrl_blog, 0), R.id.tv_praise));

		// my own post: no trash icon in the detail (nothing there deletes); its row's praise reaches the list
		detail = (BlogDetailActivity) follow(tapRow(list(list, R.id.ptrl_blog), 4));
		// On the author's own post the detail's trash icon is INVISIBLE, while in the list it is
		// VISIBLE.
		assertEquals(View.INVISIBLE, row(detail, R.id.lv_blog_detail, 0).findViewById(R.id.iv_trash).getVisibility());
		row(detail, R.id.lv_blog_detail, 0).findViewById(R.id.ll_top_praise).performClick();
		settle();
		// The top praise label goes to 赞2, and the list row for this post shows 2 in orange.
		assertEquals("赞2", text(row(detail, R.id.lv_blog_detail, 0), R.id.tv_top_praise));
		praise = (TextView) row(list, R.id.ptrl_blog, 3).findViewById(R.id.tv_praise);
		assertEquals("2", praise.getText().toString());
		assertEquals(list.getResources().getColor(R.color.TEXT_ORANGE), praise.getCurrentTextColor());
	}

	@Test
	public void writePostWithPicturesAndRefuseEmpty() throws Exception {
		login("13800000001", "123456");
		BlogListActivity list = openCategory("1");
		// The title bar's iv_right opens the writer; sending it empty toasts say_something and
		// keeps it open.
		bar(list, R.id.iv_right).performClick();
		Activity post = follow(nextStarted());
		bar(post, R.id.tv_right).performClick();
		assertEquals(string(R.string.say_something), ShadowToast.getTextOfLatestToast());
		assertFalse(post.isFinishing());

		post.findViewById(R.id.iv_add_pictures).performClick();
		Intent album = nextStarted();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		// The writer lets the album return at most nine pictures.
		assertEquals(9, album.getIntExtra("maxNum", 0));
		String[] photos = {picture(storage("DCIM/photo0.jpg"), 40, 30), picture(storage("DCIM/photo1.jpg"), 80, 60)};
		albumReturns(post, album, photos);
		// Here ll_pictures holds only the two pictures, and iv_add_pictures stays shown outside
		// it, so more can still be added.
		assertEquals(2, ((LinearLayout) post.findViewById(R.id.ll_pictures)).getChildCount());
		assertTrue(post.findViewById(R.id.iv_add_pictures).isShown());

		type(post, R.id.et_content, "今天的血压记录");
		bar(post, R.id.tv_right).performClick();
		settle();
		assertTrue(post.isFinishing());
		back(post, list);
		assertEquals("今天的血压记录", text(row(list, R.id.ptrl_blog, 0), R.id.tv_content));
		// The writer's result carries the new BlogItem; each of its two image URLs, fetched from
		// the server, returns exactly as many bytes as the local file, so whole files were
		// uploaded in order.
		BlogItem item = (BlogItem) shadowOf(post).getResultIntent().getSerializableExtra("blogItem");
		assertEquals(2, item.getImg().size());
		for (int i = 0; i < 2; i++) {
			try (InputStream in = new URL(ZenviroServer.baseUrl() + "/" + item.getImg().get(i).getUrl()).openStream()) {
				assertEquals(new File(photos[i]).length(), in.readAllBytes().length);
			}
		}
	}

	@Test
	public void deleteOwnPostFromList() {
		login("13800000001", "123456");
		BlogListActivity list = openCategory("1");
		// Row 2 is another user's post with no trash icon; row 3 is this user's own, with a
		// visible one.
		assertEquals(View.GONE, row(list, R.id.ptrl_blog, 2).findViewById(R.id.iv_trash).getVisibility());
		View trash = row(list, R.id.ptrl_blog, 3).findViewById(R.id.iv_trash);
		assertEquals(View.VISIBLE, trash.getVisibility());
		trash.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		// After confirming, the list drops from 4 to 3 rows, and a newly opened list also has 3,
		// so the server deleted the post.
		assertEquals(3, rows(list, R.id.ptrl_blog));
		assertEquals(3, rows(openCategory("1"), R.id.ptrl_blog));
	}

	@Test
	public void anOldPostShowsItsAfternoonHour() {
		login("13800000001", "123456");
		// the pinned post was written at 09:00 ten days ago; on a phone eight hours further east that is 17:00
		TimeZone here = TimeZone.getDefault();
		// The instant of 09:00 ten days ago in the current zone; the new zone's offset is the
		// offset at that instant plus eight hours, so a daylight-saving shift on that day is
		// already counted and the post shows 17:00.
		long written = LocalDate.now().minusDays(10).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		TimeZone.setDefault(new SimpleTimeZone(here.getOffset(written) + 8 * 3600000, "east"));
		// TimeZone.setDefault is JVM-wide, so the default is restored in finally even when the
		// assertion fails.
		try {
			BlogListActivity list = openCategory("1");
			assertTrue(text(row(list, R.id.ptrl_blog, 0), R.id.tv_time).endsWith(" 17:00:00"));
		} finally {
			TimeZone.setDefault(here);
		}
	}
}
