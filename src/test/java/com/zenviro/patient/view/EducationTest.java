/*
 * Checks expert education lists and how an item opens: the pager tabs of ExpertEducationActivity
 * with their pull-to-refresh grids, paging, and the screen, eduid and type each tapped cell
 * starts. Cells are found by their shown text and the started intent is checked with assertOpens;
 * the home carousel is checked the same way. It also feeds comment callbacks a reply without
 * comments.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EducationTest extends AppTest {

	static PullToRefreshBase<?> tab(ExpertEducationActivity e, int page) {
		// Tab fragments are found by the "android:switcher:<pager id>:<page>" tag the pager
		// adapter gives them, so only tabs the pager has built are found.
		Fragment f = e.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_me + ":" + page);
		return (PullToRefreshBase<?>) f.getView().findViewById(R.id.xlv_edu);
	}

	static int count(PullToRefreshBase<?> list) {
		return ((GridView) list.getRefreshableView()).getAdapter().getCount();
	}

	/** Taps the cell showing this text (after its type icon); returns the screen the app starts. */
	static Intent tap(View in, String text, int cell) {
		// Starts from the view showing the text and climbs parents until it reaches the cell's id,
		// then clicks that cell; the climb never ends well if no ancestor has that id.
		View v = withText(in, text);
		while (v.getId() != cell) v = (View) v.getParent();
		v.performClick();
		return nextStarted();
	}

	static Intent tap(PullToRefreshBase<?> list, String title) {
		// List cells show the type icon text before the title, so the searched text is "iconicon "
		// followed by the title.
		return tap(list, "iconicon " + title, R.id.ll_root);
	}

	static void assertOpens(Intent started, Class<?> screen, int eduid, int type) {
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertEquals(String.valueOf(eduid), started.getStringExtra("eduid"));
		assertEquals(type, started.getIntExtra("type", -1));
	}

	@Test
	public void expertEducationTabsLoadRefreshMoreAndOpenEachType() throws Exception {
		login("13800000001", "123456");
		ExpertEducationActivity e = open(ExpertEducationActivity.class);
		PullToRefreshBase<?> all = tab(e, 0);
		assertEquals(8, count(all));
		// Type 4 items open FFmpegPreviewActivity; types 1, 2 and 3 open ExpertArticleActivity,
		// each with its eduid and type.
		assertOpens(tap(all, "测量血压的正确方法"), FFmpegPreviewActivity.class, 7, 4);
		assertOpens(tap(all, "社区义诊活动报名"), ExpertArticleActivity.class, 3, 2);
		assertOpens(tap(all, "病例：胸痛三天"), ExpertArticleActivity.class, 5, 3);

		// a filtered tab loads when it is chosen
		int newest = 0;
		// Nine new articles two milliseconds apart; publishEducation returns the id, and the last
		// one kept is the newest.
		for (int i = 1; i <= 9; i++) {
			Thread.sleep(2);
			newest = ZenviroServer.publishEducation("1001", "新文章" + i);
		}
		// The 文章 tab is empty until it is chosen; then it shows its first page of 10.
		assertEquals(0, count(tab(e, 1)));
		withText(e.findViewById(R.id.indicator_me), "文章").performClick();
		settle();
		PullToRefreshBase<?> articles = tab(e, 1);
		assertEquals(10, count(articles));
		assertOpens(tap(articles, "新文章9"), ExpertArticleActivity.class, newest, 1);

		// opened again, 全部 shows its first page; a pull up at the end adds the next (odd) page, another finds no more
		PullToRefreshBase<?> again = tab(open(ExpertEducationActivity.class), 0);
		assertEquals(10, count(again));
		pullUp(again);
		// 全部 now holds 17 items, 8 earlier and 9 new: the first page shows 10 and the pull up adds
		// the remaining 7.
		assertEquals(17, count(again));
		pullUp(again);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		// A pull down reloads without duplicating: still 17.
		pullDown(again);
		assertEquals(17, count(again));
	}

	@Test
	public void aCommentPageAnsweredWithoutCommentsChangesNothing() throws Exception {
		login("13800000003", "123456");
		// A reply with status 1 and no comment list leaves the video's 1 comment and the article's
		// 2 as they were.
		JSONObject none = new JSONObject().put("status", 1);
		FFmpegPreviewActivity video = open(FFmpegPreviewActivity.class, educationItem(FFmpegPreviewActivity.class, 7, 4));
		new CommentListCallback(video, 1).onSuccess(none);
		assertEquals(1, video.comments.size());
		ExpertArticleActivity article = ExpertArticleTest.openArticle(1, 1);
		new CommentRefreshCallback(article).onSuccess(none);
		assertEquals(2, article.comments.size());
	}

	@Test
	public void homeCarouselOpensItsEducationItems() throws Exception {
		MainActivity main = (MainActivity) follow(login("13800000001", "123456"));
		View home = main.getWindow().getDecorView();
		// Carousel cells have the id rl_root, unlike the list cells' ll_root.
		assertOpens(tap(home, "心肺复苏演示", R.id.rl_root), FFmpegPreviewActivity.class, 8, 4);
		assertOpens(tap(home, "病例：胸痛三天", R.id.rl_root), ExpertArticleActivity.class, 5, 3);
	}
}
