/*
 * Checks the health-secret question list in four steps: its first page, that pulling up and then
 * down leaves the same three rows, opening a question's detail and sharing it through a send
 * chooser. A final step checks that a question ZenviroServer publishes later appears first after
 * the next pull down. The list screen's adapter and items fields are read directly, and each pull
 * is followed by settle() so the request finishes before counts are compared.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;

public class HealthSecretTest extends AppTest {

	@Test
	public void listRefreshOpenAnAnswerAndShareIt() throws Exception {
		login("13800000001", "123456");
		HealthSecretActivity list = open(HealthSecretActivity.class);
		PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.ptrl_health_secret);
		assertEquals(3, list.adapter.getCount());
		pullUp(ptr);
		settle();
		pullDown(ptr);
		settle();
		// Pulling up for more and then down to refresh must neither add nor duplicate rows: the
		// count stays three.
		assertEquals(3, list.adapter.getCount());
		assertEquals("胸痛时怎么办？", list.items.get(0).getTitle());

		// Position 1 opens the question held at items index 0, as the title check on the detail
		// screen confirms.
		Intent opened = tapRow(ptr.getRefreshableView(), 1);
		HealthSecretDetailActivity d = (HealthSecretDetailActivity) follow(opened);
		assertEquals("胸痛时怎么办？", text(d, R.id.tv_title));
		assertEquals("　　立即停止活动、坐下休息。\n　　如持续超过15分钟不缓解，请立即拨打急救电话。", text(d, R.id.tv_content));

		View share = bar(d, R.id.iv_right);
		assertEquals(View.VISIBLE, share.getVisibility());
		share.performClick();
		// The share starts a chooser; the real ACTION_SEND intent is wrapped inside it as
		// EXTRA_INTENT.
		Intent chooser = nextStarted();
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// The shared text ends with the questionid carried by the intent that opened this detail,
		// so the share points at the question that was tapped.
		assertEquals("http://www.patient-portal.example/portal/health_secretary_update.do?ui=2&qid="
				+ opened.getStringExtra("questionid"), sent.getStringExtra(Intent.EXTRA_TEXT));

		// a question answered since comes first on the next pull down
		ZenviroServer.publishSecret("1001", "运动后能马上洗澡吗？");
		pullDown(ptr);
		settle();
		// Four rows: the three already shown are kept and the new one is put at the top, not
		// swapped in for a row.
		assertEquals(4, list.adapter.getCount());
		assertEquals("运动后能马上洗澡吗？", list.items.get(0).getTitle());
	}
}
