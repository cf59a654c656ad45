/*
 * Exercises the inquiry screens against ZenviroServer: posting a free inquiry with a picture, the
 * consultation list and its detail thread, and the chat with the doctor. The chat loads history
 * from the phone's MessageDao store a page at a time and polls on a timer. The chat helpers share
 * one order: store() seeds the phone's messages after login, chat() opens the activity and waits
 * for the first poll, and send() types into the open chat. Chat tests close the activity through
 * pause, stop and destroy before opening the detail thread, and two tests close a chat before its
 * timer has started.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.db.dao.MessageDao;
import com.zenviro.patient.domain.RcvMsg;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The free inquiry, the chat with my doctor, my consultations, a comment on an advice. */
public class InquiryTest extends AppTest {

	/**
	 * Collects every message text the chat holds, in list order, so a whole conversation can be
	 * compared in one assertEquals.
	 */
	static List<String> texts(FastInquryActivity chat) {
		List<String> out = new ArrayList<String>();
		for (RcvMsg m : chat.messages) {
			out.add(m.getOlmessage());
		}
		return out;
	}

	/** Older chat messages already in the phone's store. */
	static void store(int n) {
		// Reads the docid saved by login, so store() must be called after login() and seeds
		// messages for that doctor's chat.
		int docid = prefs().get("docid", Integer.class);
		MessageDao dao = new MessageDao(RuntimeEnvironment.getApplication());
		for (int i = 0; i < n; i++) {
			// Direction alternates with i % 2 and the minute is i, padded to two digits so the
			// time strings sort in order (09 before 10). n = 13 gives minutes 00 to 12 and texts
			// 第0条 to 第12条. The last argument is the type that failedMessageIsResent sets to "1"
			// for a failed message.
			dao.insert(new RcvMsg(docid, "", "张明", i % 2, String.format("2024-03-01 10:%02d:00", i), "第" + i + "条", 0, "0"));
		}
	}

	/** Opens the chat as the app does and lets its first history load and its first poll (a java.util.Timer) run. */
	static ActivityController<FastInquryActivity> chat() throws Exception {
		// setup() runs create, start and resume; advance(500) then moves the clock so work posted
		// with a delay during setup can run.
		ActivityController<FastInquryActivity> c = Robolectric.buildActivity(FastInquryActivity.class).setup();
		advance(500);
		FastInquryActivity chat = c.get();
		// The poll runs on a java.util.Timer thread, which the test clock does not drive. So the
		// test waits until that thread has queued msgPollNew on the handler, and settle() then
		// handles it on the main thread.
		waitUntil(() -> chat.handler.hasMessages(chat.msgPollNew));
		settle();
		return c;
	}

	static void send(FastInquryActivity chat, String text) {
		advance(1000);
		type(chat, R.id.et_input, text);
		chat.findViewById(R.id.tv_send).performClick();
		settle();
	}

	@Test
	public void freeInquiryIsRefusedEmptyAndPostedWithAPicture() throws Exception {
		login("13800000001", "123456");
		FreeInquryActivity inquiry = open(FreeInquryActivity.class);
		// Sending with nothing typed is refused at once, so the toast is checked without settle().
		bar(inquiry, R.id.tv_right).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		inquiry.findViewById(R.id.tv_prompt_photo).performClick();
		// The photo prompt starts an album pick, which albumReturns answers with a 40 by 30
		// picture written to storage.
		albumReturns(inquiry, nextStarted(), picture(storage("DCIM/q1.jpg"), 40, 30));
		type(inquiry, R.id.et_shortcut, "胸闷");
		type(inquiry, R.id.et_desc, "活动后胸闷气短两天。");
		bar(inquiry, R.id.tv_right).performClick();
		settle();
		assertTrue(inquiry.isFinishing());
		// After posting, the inquiry screen finishes and starts the chat screen.
		assertEquals(FastInquryActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The new consultation is at index 1 of the stored consultations, and its res array holds
		// the one attached picture.
		assertEquals(1, ZenviroServer.stored("consultations").get(1).getAsJsonArray("res").size());

		ConsultationListActivity mine = open(ConsultationListActivity.class);
		View row = row(mine, R.id.ptrl_consultation, 0);
		assertEquals("胸闷", text(row, R.id.tv_title));
		// The new consultation has no reply yet, so its reply area is hidden.
		assertEquals(View.GONE, row.findViewById(R.id.rl_reply).getVisibility());
		// the list recycles this row for the older consultation, which has a reply
		ListView list = list(mine, R.id.ptrl_consultation);
		// Passing the same row as convertView makes the adapter reuse it for the older
		// consultation, which has a reply, so the reply area must be set visible again. Header
		// views are added to the position because getView counts them.
		row = list.getAdapter().getView(1 + list.getHeaderViewsCount(), row, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.rl_reply).getVisibility());
	}

	@Test
	public void consultationListAndDetailShowTheDoctorsReplies() throws Exception {
		login("13800000001", "123456");
		ConsultationListActivity mine = open(ConsultationListActivity.class);
		// The reply line joins the doctor's name and the reply text with a full-width colon.
		assertEquals("张明：先连续测量一周血压并记录，复诊时带来。", text(row(mine, R.id.ptrl_consultation, 0), R.id.tv_reply));
		pullDown((PullToRefreshListView) mine.findViewById(R.id.ptrl_consultation));
		settle();
		// A pull down reloads the list rather than appending: still one consultation.
		assertEquals(1, mine.consultations.size());
		pullUp((PullToRefreshListView) mine.findViewById(R.id.ptrl_consultation));
		settle();
		// The pull up finds no further page and says so with a toast.
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

		// Position 1 opens the first consultation; its intent carries chatsuid 1001, the same
		// thread id the chat tests open later.
		Intent detail = tapRow(list(mine, R.id.ptrl_consultation), 1);
		assertEquals(1001, detail.getIntExtra("chatsuid", 0));
		ConsultationDetailActivity thread = (ConsultationDetailActivity) follow(detail);
		// Row 0 of the thread holds the description, and row 1 holds the title and the first reply
		// joined by a newline.
		assertEquals("病情描述：最近早上起床头晕，血压150/95，需要加药吗？", text(row(thread, R.id.ptrl_consultation_detail, 0), R.id.tv_des));
		assertEquals("头晕\n先连续测量一周血压并记录，复诊时带来。", text(row(thread, R.id.ptrl_consultation_detail, 1), R.id.tv_title));
		assertEquals(3, thread.consultations.size());
	}

	@Test
	public void chatSendsTextAndPictureAndPollsTheDoctorsReply() throws Exception {
		login("13800000001", "123456");
		// The reply is queued before the chat opens, so the first poll brings it in after the
		// stored history.
		ZenviroServer.doctorReply("13800000001", "多喝水");
		ActivityController<FastInquryActivity> c = chat();
		FastInquryActivity chat = c.get();
		assertEquals(Arrays.asList("记得按时服药，下周复诊。", "多喝水"), texts(chat));

		send(chat, "好的，谢谢");
		// Row 2 is the message just sent, after the history and the polled reply; its progress bar
		// is hidden once the send has finished.
		assertEquals(View.GONE, row(chat, R.id.ptrl_message, 2).findViewById(R.id.pb).getVisibility());

		chat.findViewById(R.id.iv_add).performClick();
		chat.findViewById(R.id.iv_picture).performClick();
		Intent pick = nextStarted();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri chosen = Uri.fromFile(new File(picture(storage("DCIM/c1.jpg"), 40, 30)));
		// The pick result is delivered straight to the chat, as if the gallery had returned the
		// chosen file's uri.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
		settle();
		row(chat, R.id.ptrl_message, 3).findViewById(R.id.iv_pic).performClick();
		// Tapping the picture opens a viewer whose image list is exactly the chosen uri.
		assertEquals(Arrays.asList(chosen.toString()), nextStarted().getStringArrayListExtra("imgList"));
		c.pause().stop().destroy();

		ConsultationDetailActivity thread = (ConsultationDetailActivity) follow(new Intent(chat, ConsultationDetailActivity.class).putExtra("chatsuid", 1001));
		// In the server thread, the sent text is at index 4 and the picture message, with one
		// resource, at index 5.
		assertEquals("好的，谢谢", thread.consultations.get(4).getChatscontent());
		assertEquals(1, thread.consultations.get(5).getChatsr().size());
	}

	/** Pages of 10 from the local store: the last, partial page repeats nothing, no second polling timer starts, and a chat closed at once closes cleanly. */
	@Test
	public void olderMessagesComePageByPage() throws Exception {
		login("13800000003", "123456");
		store(13);
		ActivityController<FastInquryActivity> c = chat();
		FastInquryActivity chat = c.get();
		// With 13 stored messages and pages of 10, the newest ten (第3条 to 第12条) are shown first,
		// so the first text is 第3条.
		assertEquals("第3条", texts(chat).get(0));
		// Kept to check afterwards that loading an older page does not start a new timer.
		Object timer = chat.refreshTimer;

		pullDown(chat.messageList);
		advance(500);
		List<String> all = new ArrayList<String>();
		for (int i = 0; i < 13; i++) {
			all.add("第" + i + "条");
		}
		// The second page brings only the remaining three, 第0条 to 第2条, in front of the ten shown,
		// with nothing repeated.
		assertEquals(all, texts(chat));
		assertSame(timer, chat.refreshTimer);
		pullDown(chat.messageList);
		advance(500);
		// A third pull finds nothing more and shows the end-of-data toast.
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		c.pause().stop().destroy();
		// closed again before its polling timer starts
		Robolectric.buildActivity(FastInquryActivity.class).setup().pause().stop().destroy();
	}

	/** A message that failed earlier is resent with its own text, even when an older page came in before the answer. */
	@Test
	public void failedMessageIsResent() throws Exception {
		login("13800000003", "123456");
		// 11 older messages plus the failed one make 12. The failed message is the newest, so it
		// is row 9 of the first page of ten.
		store(11);
		int docid = prefs().get("docid", Integer.class);
		new MessageDao(RuntimeEnvironment.getApplication()).insert(new RcvMsg(docid, "", "", 0, "2024-03-01 11:00:00", "血压135/85", 0, "1"));
		ActivityController<FastInquryActivity> c = chat();
		FastInquryActivity chat = c.get();
		View again = row(chat, R.id.ptrl_message, 9).findViewById(R.id.iv_send_again);
		assertEquals(View.VISIBLE, again.getVisibility());

		// the answer comes late (the token expired: the app logs in again first), after an older page came in
		ZenviroServer.expireTokens();
		pullDown(chat.messageList);
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		again.performClick();
		settle();
		// After the older page came in, the chat holds all 12. The resent message is still at
		// index 11, the newest, with its own text and type back to "0", not the message that now
		// sits at row 9.
		assertEquals(12, chat.messages.size());
		assertEquals("血压135/85", texts(chat).get(11));
		assertEquals("0", chat.messages.get(11).getType());
		// The server's chat store holds the resent text as entry 3.
		assertEquals("血压135/85", ZenviroServer.stored("chats").get(3).get("text").getAsString());
		c.pause().stop().destroy();
	}

	@Test
	public void commentOnAnAdvice() {
		login("13800000001", "123456");
		CommentActivity comment = open(CommentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("adviceId", 1));
		bar(comment, R.id.tv_right).performClick();
		// A send with an empty field shows the prompt toast and leaves the screen open.
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		type(comment, R.id.ed_information, "讲得很清楚，谢谢医生");
		bar(comment, R.id.tv_right).performClick();
		settle();
		assertTrue(comment.isFinishing());
		// The screen returns result code 79 with the comment text under "context", and the newest
		// stored educomment must hold the same text.
		assertEquals(79, shadowOf(comment).getResultCode());
		assertEquals("讲得很清楚，谢谢医生", shadowOf(comment).getResultIntent().getStringExtra("context"));
		assertEquals("讲得很清楚，谢谢医生", ZenviroServer.stored("educomments").get(ZenviroServer.stored("educomments").size() - 1).get("content").getAsString());
	}

	/** A camera app that hands back a result intent (besides writing the photo where asked) still gets its photo shown and sent. */
	@Test
	public void cameraPhotoWithAResultIntentIsShownAndSent() throws Exception {
		login("13800000001", "123456");
		ActivityController<FastInquryActivity> c = chat();
		FastInquryActivity chat = c.get();
		int before = chat.messages.size();
		chat.findViewById(R.id.iv_add).performClick();
		chat.findViewById(R.id.iv_camera).performClick();
		Intent camera = nextStarted();
		// The camera intent names the file to write via EXTRA_OUTPUT. The test writes a 40 by 30
		// picture there itself, then returns a non-null but empty result intent.
		String path = ((Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath();
		picture(path, 40, 30);
		shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent());
		settle();
		assertEquals(before + 1, chat.messages.size());
		// The new message's resource is the file uri of the EXTRA_OUTPUT path, since the result
		// intent carries no data.
		assertEquals(Arrays.asList(Uri.fromFile(new File(path)).toString()), chat.messages.get(before).getOlresource());
		c.pause().stop().destroy();

		ConsultationDetailActivity thread = (ConsultationDetailActivity) follow(new Intent(chat, ConsultationDetailActivity.class).putExtra("chatsuid", 1001));
		// The newest thread entry is the photo message, with one resource.
		assertEquals(1, thread.consultations.get(thread.consultations.size() - 1).getChatsr().size());
	}

	/** A chat closed before its polling timer starts starts none afterwards. */
	@Test
	public void chatClosedAtOnceStartsNoPolling() throws Exception {
		login("13800000001", "123456");
		// The activity is destroyed right after setup; advance and settle then let any delayed
		// start-up work run.
		FastInquryActivity chat = Robolectric.buildActivity(FastInquryActivity.class).setup().pause().stop().destroy().get();
		advance(500);
		settle();
		// refreshTimer stays null when destroy came first.
		assertEquals(null, chat.refreshTimer);
	}
}
