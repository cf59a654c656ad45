package com.zenviro.patient.view;

import static com.zenviro.patient.view.ProfileTest.bar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FeedbackTest extends AppTest {

	/** The view under root showing exactly this text (null if none). */
	static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = withText(((ViewGroup) root).getChildAt(i), text);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	static Activity row(Activity list, int listId, int position) throws Exception {
		shadowOf((ListView) list.findViewById(listId)).performItemClick(position);
		return follow(nextStarted());
	}

	static String title(Activity a) {
		return bar(a, R.id.tv_title).getText().toString();
	}

	@Test
	public void aboutUsLeadsToFunctionIntroAndFeedback() throws Exception {
		login("13800000001", "123456");
		Activity about = row(open(SettingActivity.class), R.id.lv_setting, 2);
		assertEquals("关于我们", title(about));
		assertEquals("功能介绍", title(row(about, R.id.lv_about_us, 0)));
		Activity feedback = row(about, R.id.lv_about_us, 1);
		assertEquals("意见反馈", title(feedback));
		((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望能按医院搜索医生");
		((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000001");
		bar(feedback, R.id.tv_right).performClick();
		settle();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(withText(dialog, "已发送，感谢您的反馈！") != null);
		withText(dialog, "确定").performClick();
		assertTrue(feedback.isFinishing());
		List<JsonObject> stored = ZenviroServer.stored("feedback");
		assertEquals("希望能按医院搜索医生", stored.get(stored.size() - 1).get("content").getAsString());
	}

	@Test
	public void emptyFeedbackIsRefused() throws Exception {
		login("13800000001", "123456");
		Activity feedback = open(FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000001");
		((EditText) feedback.findViewById(R.id.et_feedback)).setText("   ");
		bar(feedback, R.id.tv_right).performClick();
		settle();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ZenviroServer.stored("feedback").size());
	}
}
