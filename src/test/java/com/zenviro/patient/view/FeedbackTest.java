/*
 * Drives the settings screen through its about-us row to the function-intro and feedback screens.
 * It then sends feedback from the title bar and checks three results: a confirmation dialog
 * appears, the screen finishes and the text reaches ZenviroServer's feedback store. A second test
 * checks that blank content is refused with a toast and nothing is stored. Each test logs in
 * first, and every tap that sends a request is followed by settle() before its outcome is
 * asserted.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FeedbackTest extends AppTest {

	/** Taps a row of the screen's list; returns the screen it opens. */
	private static Activity openRow(Activity screen, int listId, int position) throws Exception {
		return follow(tapRow((ListView) screen.findViewById(listId), position));
	}

	@Test
	public void aboutUsLeadsToFunctionIntroAndFeedback() throws Exception {
		login("13800000001", "123456");
		// Row 2 of the settings list is expected to be about-us; the title check right after fails
		// if the row order changes.
		Activity about = openRow(open(SettingActivity.class), R.id.lv_setting, 2);
		assertEquals("关于我们", title(about));
		assertEquals("功能介绍", title(openRow(about, R.id.lv_about_us, 0)));
		Activity feedback = openRow(about, R.id.lv_about_us, 1);
		assertEquals("意见反馈", title(feedback));
		type(feedback, R.id.et_feedback, "希望能按医院搜索医生");
		type(feedback, R.id.et_phone, "13800000001");
		bar(feedback, R.id.tv_right).performClick();
		settle();
		// The confirmation is found by its text inside the latest dialog's decor view, so it must
		// be the dialog the send produced.
		assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已发送，感谢您的反馈！") != null);
		tapDialog("确定");
		assertTrue(feedback.isFinishing());
		List<JsonObject> stored = ZenviroServer.stored("feedback");
		// Only the newest stored entry is compared, so the check does not depend on how many
		// entries the store holds.
		assertEquals("希望能按医院搜索医生", stored.get(stored.size() - 1).get("content").getAsString());
	}

	@Test
	public void emptyFeedbackIsRefused() throws Exception {
		login("13800000001", "123456");
		Activity feedback = open(FeedbackActivity.class);
		type(feedback, R.id.et_phone, "13800000001");
		// Content of only spaces must be refused like empty content; the phone is filled so that
		// only the content can be the reason.
		type(feedback, R.id.et_feedback, "   ");
		bar(feedback, R.id.tv_right).performClick();
		settle();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// Zero stored entries shows that no feedback reached the server, not just that the toast
		// appeared.
		assertEquals(0, ZenviroServer.stored("feedback").size());
	}
}
