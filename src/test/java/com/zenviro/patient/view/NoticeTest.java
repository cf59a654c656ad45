/*
 * Checks the notices page opened from the home screen's bell: which rows come from chat replies,
 * reservation decisions and follow-up reminders, where each row leads, and how swipe-delete and
 * clear-all persist. ZenviroServer is driven before the page opens, so the query returns the
 * wanted notices. Two tests call NoticeQueryCallback directly and then read the page's notice
 * lists and adapter.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class NoticeTest extends AppTest {

	/** The notices from the home screen's bell. */
	static ListView notices(Activity main) throws Exception {
		main.findViewById(R.id.fl_notice).performClick();
		// The list is taken from the newly started notices activity, not from the home screen.
		return (ListView) follow(nextStarted()).findViewById(R.id.smlv_notice);
	}

	/** The event the notice in this row tells of. */
	static String event(ListView list, int position) {
		return text(list.getChildAt(position), R.id.tv_event);
	}

	/** Swipes a row to the left and taps "删除" in its menu. */
	static void delete(ListView list, int position) {
		View row = list.getChildAt(position);
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The finger goes down 20 pixels from the right edge and up 20 pixels from the left, with
		// no moves between, which is a fast fling across the row that reveals 删除.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 20, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, y, 0));
		tap(row, "删除");
		advance(100);
	}

	@Test
	public void noticesOpenTheirPages() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		ZenviroServer.doctorReply("13800000001", "药按时吃");
		// Decision 1 produces the approved reservation notice in row 1; the refusal test uses 3
		// for the same reservation.
		ZenviroServer.decideReservation(802, 1);
		ListView list = notices(main);
		assertEquals(4, list.getChildCount());
		assertEquals("张明医生回复了您的问题", event(list, 0));
		assertEquals("您的预约请求已通过", event(list, 1));
		assertEquals("张明医生提示您复查血压", event(list, 2));

		// For the chat row only the intent's target is checked, so no chat screen is opened.
		assertEquals(FastInquryActivity.class.getName(), tapRow(list, 0).getComponent().getClassName());
		Activity reserve = follow(tapRow(list, 1));
		assertTrue(text(reserve, R.id.tv_message).matches("温馨提醒：您预约于[-0-9]{10}日14:00-17:30之间到广州市第一人民医院.*"));
		Activity followup = follow(tapRow(list, 2));
		assertEquals("复查血压", text(followup, R.id.tv_hospital));
	}

	@Test
	public void swipeDeleteAndClearAll() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		ListView list = notices(main);
		delete(list, 1);
		// Deleting row 1 takes the list from four rows to three, and the follow-up reminder moves
		// up into row 1.
		assertEquals(3, list.getChildCount());
		assertEquals("张明医生提示您复查血压", event(list, 1));

		// 清空 is found by its text in the notices window, then confirmed in a dialog.
		tap(((Activity) list.getContext()).getWindow().getDecorView(), "清空");
		tapDialog("确定");
		advance(100);
		assertEquals(0, list.getChildCount());

		// The deleted reservation and the fetched chat reply stay gone; unopened follow-ups come again.
		ListView again = notices(main);
		assertEquals(2, again.getChildCount());
		assertEquals("张明医生提示您复查血压", event(again, 0));
	}

	@Test
	public void reservationRefusedWithThreeReadsRefused() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		ZenviroServer.decideReservation(802, 3);
		ListView list = notices(main);
		// Decision 3 turns the same row 1 into a refusal, and the page it opens shows the refusal
		// message.
		assertEquals("您的预约请求被拒绝", event(list, 1));
		Activity page = follow(tapRow(list, 1));
		assertTrue(text(page, R.id.tv_message).startsWith("你好，您申请预约张明医生未通过"));
	}

	@Test
	public void anAnswerWithOnlyReservationsOrOnlyFollowupsFillsTheList() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		NoticeActivity page = (NoticeActivity) notices(main).getContext();
		// A count of 0 or an empty object marks a part with nothing in it, so each answer below
		// brings rows from only one part.
		JSONObject none = new JSONObject().put("count", 0);
		new NoticeQueryCallback(page).onSuccess(new JSONObject().put("status", 1).put("success", new JSONObject()
				.put("chats", none).put("follow", new JSONObject())
				.put("reservation", new JSONObject().put("reservation", new JSONArray().put(new JSONObject()
						.put("id", 990).put("beconfirm", 1).put("checktime", "2026-12-01 10:00:00"))))));
		// The new reservation is the last entry, after those loaded when the page opened.
		assertEquals(990, page.reservationNotices.get(page.reservationNotices.size() - 1).getId());
		new NoticeQueryCallback(page).onSuccess(new JSONObject().put("status", 1).put("success", new JSONObject()
				.put("chats", none).put("reservation", new JSONObject())
				.put("follow", new JSONObject().put("follow", new JSONArray().put(new JSONObject()
						.put("id", 991).put("event", "复查血糖").put("remindertime", "2026-12-20"))))));
		assertEquals("复查血糖", page.followupNotices.get(0).getEvent());
	}

	@Test
	public void twoChatTimesShowOneChatRow() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		ZenviroServer.doctorReply("13800000001", "药按时吃");
		ListView list = notices(main);
		NoticeActivity page = (NoticeActivity) list.getContext();
		int rows = list.getChildCount();
		// Adding the same chat time again gives two entries, but the row count stays the same, so
		// the adapter shows one chat row however many times there are.
		page.chatTimeNotices.add(page.chatTimeNotices.get(0));
		page.noticeAdapter.notifyDataSetChanged();
		advance(100);
		assertEquals(rows, list.getChildCount());
		assertEquals("张明医生回复了您的问题", event(list, 0));
		assertEquals("张明医生提示您复查血压", event(list, 2));
	}

	@Test
	public void myFollowups() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		main.findViewById(R.id.rb_me).performClick();
		settle();
		// Row 2 of the "me" list opens the follow-up records.
		ListView list = (ListView) follow(tapRow((ListView) main.findViewById(R.id.lv_me), 2)).findViewById(R.id.lv_appoint_record);
		assertEquals(3, list.getChildCount());
		assertEquals("心电图检查", text(list.getChildAt(0), R.id.tv_hospital));
		assertEquals("请携带一周的血压记录到门诊复查。", text(list.getChildAt(1), R.id.tv_desc));
	}
}
