/*
 * Checks the personal blog screen: the message list, the 我的帖子 tab with praise and delete, and how
 * list rows update after a post's detail screen closes. Every round trip ends with back(detail,
 * me), which hands the detail's result to BlogMeActivity. The assertions that follow show whether
 * the rows were updated from that result. openAndBack and myPosts are static and package-visible
 * so other tests here can reuse them, and both rely on the login succeeding.
 */
package com.zenviro.patient.view.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.view.BlogDetailActivity;
import com.zenviro.patient.view.BlogMeActivity;

import org.junit.Test;

public class BlogMeTest extends AppTest {

	/** Opens the post of row i from a list in BlogMeActivity, goes back from it, and hands its result over. */
	static void openAndBack(Activity me, int listId, int i) throws Exception {
		// tapRow counts list positions, which run one ahead of the row index used by row(), so row
		// 0 is tapped at position 1.
		BlogDetailActivity detail = (BlogDetailActivity) follow(tapRow(list(me, listId), i + 1));
		// onBackPressed lets the detail set its result and finish before back delivers that result
		// to the list screen.
		detail.onBackPressed();
		back(detail, me);
	}

	@Test
	public void openingMessageMarksItRead() throws Exception {
		login("13800000001", "123456");
		Activity me = open(BlogMeActivity.class);
		// Three messages at first. Opening the first marks it read and it leaves the list, so 2
		// remain.
		assertEquals(3, rows(me, R.id.ptrl_my_message));
		assertEquals("刘芳", text(row(me, R.id.ptrl_my_message, 0), R.id.tv_name));
		openAndBack(me, R.id.ptrl_my_message, 0);
		assertEquals(2, rows(me, R.id.ptrl_my_message));
		// A newly opened screen also shows 2, so the read state outlives this activity instance.
		assertEquals(2, rows(open(BlogMeActivity.class), R.id.ptrl_my_message));
	}

	/** Logs in and opens the tab 我的帖子. */
	static Activity myPosts() {
		login("13800000001", "123456");
		Activity me = open(BlogMeActivity.class);
		// The tab strip is the first child of indicator_me, and child 1 is the second tab, 我的帖子.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) me.findViewById(R.id.indicator_me)).getChildAt(0);
		tabs.getChildAt(1).performClick();
		settle();
		return me;
	}

	@Test
	public void postPraisedInItsDetailStaysPraised() throws Exception {
		Activity me = myPosts();
		BlogDetailActivity detail = (BlogDetailActivity) follow(tapRow(list(me, R.id.ptrl_my_blog), 1));
		// The praise control sits in the first row of the detail list, which holds the post
		// itself.
		row(detail, R.id.lv_blog_detail, 0).findViewById(R.id.ll_top_praise).performClick();
		settle();
		detail.onBackPressed();
		back(detail, me);
		// Returning raises the count from 1 to 2 and turns it orange, so the detail's result
		// carried the praise back to the list.
		int orange = me.getResources().getColor(R.color.TEXT_ORANGE);
		TextView praise = (TextView) row(me, R.id.ptrl_my_blog, 0).findViewById(R.id.tv_praise);
		assertEquals("2", praise.getText().toString());
		assertEquals(orange, praise.getCurrentTextColor());
		// On a second visit nothing changes, yet the row must stay orange: the returned state may
		// not reset a praise made earlier.
		openAndBack(me, R.id.ptrl_my_blog, 0); // the praise made before this visit
		assertEquals(orange, ((TextView) row(me, R.id.ptrl_my_blog, 0).findViewById(R.id.tv_praise)).getCurrentTextColor());
	}

	@Test
	public void myPostsPraiseAndDelete() throws Exception {
		Activity me = myPosts();
		// The single post starts with one praise from someone else, shown in gray as not praised
		// by me.
		assertEquals(1, rows(me, R.id.ptrl_my_blog));
		int gray = me.getResources().getColor(R.color.TEXT_GRAY);
		TextView praise = (TextView) row(me, R.id.ptrl_my_blog, 0).findViewById(R.id.tv_praise);
		assertEquals("1", praise.getText().toString());
		assertEquals(gray, praise.getCurrentTextColor());

		// a post praised by others only still shows as not praised by me after a visit
		openAndBack(me, R.id.ptrl_my_blog, 0);
		assertEquals(gray, ((TextView) row(me, R.id.ptrl_my_blog, 0).findViewById(R.id.tv_praise)).getCurrentTextColor());

		// Praising from the list row itself takes the count from 1 to 2 and turns it orange,
		// without opening the detail.
		row(me, R.id.ptrl_my_blog, 0).findViewById(R.id.rl_praise).performClick();
		settle();
		praise = (TextView) row(me, R.id.ptrl_my_blog, 0).findViewById(R.id.tv_praise);
		assertEquals("2", praise.getText().toString());
		assertEquals(me.getResources().getColor(R.color.TEXT_ORANGE), praise.getCurrentTextColor());

		row(me, R.id.ptrl_my_blog, 0).findViewById(R.id.iv_trash).performClick();
		// Deleting asks for confirmation. After 确定 the list is empty, and the empty view in the
		// list's parent shows no_data_now.
		tapDialog("确定");
		assertEquals(0, rows(me, R.id.ptrl_my_blog));
		assertEquals(me.getString(R.string.no_data_now), text((View) me.findViewById(R.id.ptrl_my_blog).getParent(), R.id.tv_empty));
	}

	@Test
	public void aViewTheScreenBuiltBecomesItsContent() {
		login("13800000001", "123456");
		assertBuiltViewBecomesContent(open(BlogMeActivity.class));
	}
}
