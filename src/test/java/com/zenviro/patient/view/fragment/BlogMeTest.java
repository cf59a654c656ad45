package com.zenviro.patient.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.view.BlogDetailActivity;
import com.zenviro.patient.view.BlogMeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BlogMeTest extends AppTest {

	static View row(Activity a, int listId, int i) {
		ListView lv = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
		return lv.getAdapter().getView(i + 1, null, lv);
	}

	static int rows(Activity a, int listId) {
		return ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView().getAdapter().getCount() - 2;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Opens the post of row i from a list in BlogMeActivity, goes back from it, and hands its result over. */
	static void openAndBack(Activity me, int listId, int i) throws Exception {
		((PullToRefreshListView) me.findViewById(listId)).getRefreshableView().performItemClick(null, i + 1, i + 1);
		Intent started = nextStarted();
		BlogDetailActivity detail = (BlogDetailActivity) follow(started);
		detail.onBackPressed();
		settle();
		shadowOf(me).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
	}

	static void clickButton(View v, String label) {
		if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
			v.performClick();
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickButton(((ViewGroup) v).getChildAt(i), label);
		}
	}

	@Test
	public void openingMessageMarksItRead() throws Exception {
		login("13800000001", "123456");
		Activity me = open(BlogMeActivity.class);
		assertEquals(3, rows(me, R.id.ptrl_my_message));
		assertEquals("刘芳", text(row(me, R.id.ptrl_my_message, 0), R.id.tv_name));
		openAndBack(me, R.id.ptrl_my_message, 0);
		assertEquals(2, rows(me, R.id.ptrl_my_message));
		assertEquals(2, rows(open(BlogMeActivity.class), R.id.ptrl_my_message));
	}

	@Test
	public void myPostsPraiseAndDelete() throws Exception {
		login("13800000001", "123456");
		Activity me = open(BlogMeActivity.class);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) me.findViewById(R.id.indicator_me)).getChildAt(0);
		tabs.getChildAt(1).performClick();
		settle();
		assertEquals(1, rows(me, R.id.ptrl_my_blog));
		int gray = me.getResources().getColor(R.color.TEXT_GRAY);
		TextView praise = (TextView) row(me, R.id.ptrl_my_blog, 0).findViewById(R.id.tv_praise);
		assertEquals("1", praise.getText().toString());
		assertEquals(gray, praise.getCurrentTextColor());

		// a post praised by others only still shows as not praised by me after a visit
		openAndBack(me, R.id.ptrl_my_blog, 0);
		assertEquals(gray, ((TextView) row(me, R.id.ptrl_my_blog, 0).findViewById(R.id.tv_praise)).getCurrentTextColor());

		row(me, R.id.ptrl_my_blog, 0).findViewById(R.id.rl_praise).performClick();
		settle();
		praise = (TextView) row(me, R.id.ptrl_my_blog, 0).findViewById(R.id.tv_praise);
		assertEquals("2", praise.getText().toString());
		assertEquals(me.getResources().getColor(R.color.TEXT_ORANGE), praise.getCurrentTextColor());

		row(me, R.id.ptrl_my_blog, 0).findViewById(R.id.iv_trash).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		clickButton(confirm.getWindow().getDecorView(), "确定");
		settle();
		assertEquals(0, rows(me, R.id.ptrl_my_blog));
		assertEquals(me.getString(R.string.no_data_now), text((View) me.findViewById(R.id.ptrl_my_blog).getParent(), R.id.tv_empty));
	}
}
