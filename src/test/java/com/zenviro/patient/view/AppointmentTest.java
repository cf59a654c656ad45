/*
 * Drives the outpatient booking flow through the app's screens: log in, open the doctor's week,
 * take the first enabled slot, fill the booking form, then check what the success, record, detail
 * and notice screens show. freeSlot and fill are the shared steps and must run in that order,
 * because fill types into the OutpatientReserveActivity that freeSlot returns. Every test logs in
 * with the same account and reads back what ZenviroServer stored, so a booking made early in a
 * test is what the later assertions of that test find.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppointmentTest extends AppTest {

	/** From the doctor's week, taps the first free slot: the booking screen. */
	static OutpatientReserveActivity freeSlot(Activity main) throws Exception {
		// Clicking rl_appointment starts the week screen; its intent comes from nextStarted() and
		// follow turns it into the running activity whose slot list is searched.
		main.findViewById(R.id.rl_appointment).performClick();
		ListView slots = (ListView) follow(nextStarted()).findViewById(R.id.lv_appointment);
		// getChildCount counts the ListView's laid-out child views, not its adapter items, so only
		// slots currently on screen are scanned.
		for (int i = 0; i < slots.getChildCount(); i++) {
			View button = slots.getChildAt(i).findViewById(R.id.tv_appoint);
			// The first row whose tv_appoint button is enabled is taken; rows with a disabled
			// button are skipped.
			if (button.isEnabled()) {
				button.performClick();
				return (OutpatientReserveActivity) follow(nextStarted());
			}
		}
		// With no enabled slot the helper fails the test instead of returning null.
		throw new AssertionError("no free slot this week");
	}

	/**
	 * Types both fields and submits even when they are empty, so the validation test can feed it
	 * bad input; settle() runs last so the caller sees the toast or the started screen.
	 */
	static void fill(Activity reserve, String desc, String phone) {
		type(reserve, R.id.et_desc, desc);
		type(reserve, R.id.et_phone, phone);
		reserve.findViewById(R.id.bt_submit_appointment).performClick();
		settle();
	}

	@Test
	public void bookFreeSlotWithPictures() throws Exception {
		OutpatientReserveActivity reserve = freeSlot(follow(login("13800000001", "123456")));
		assertEquals("广州市第一人民医院", text(reserve, R.id.tv_visit_place));

		reserve.findViewById(R.id.tv_prompt_photo).performClick();
		Intent album = nextStarted();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		// Two pictures come back from the album, yet ll_pictures then holds three children, so the
		// row keeps one more view beside the picture views.
		albumReturns(reserve, album, picture(storage("DCIM/a.jpg"), 8, 6), picture(storage("DCIM/b.jpg"), 8, 6));
		assertEquals(3, ((ViewGroup) reserve.findViewById(R.id.ll_pictures)).getChildCount());

		fill(reserve, "胸闷两天", "13912345678");
		Activity done = follow(nextStarted());
		assertEquals(AppointSuccessActivity.class, done.getClass());
		assertEquals("胸闷两天", text(done, R.id.tv_desc));
		assertEquals("广州市第一人民医院", text(done, R.id.tv_visit_place));
		// The success screen's grid counts only the two chosen pictures.
		assertEquals(2, ((GridView) done.findViewById(R.id.cgv_pictures)).getAdapter().getCount());
	}

	@Test
	public void bookingChecksDescriptionAndPhoneFirst() throws Exception {
		OutpatientReserveActivity reserve = freeSlot(follow(login("13800000001", "123456")));
		// Each submit fails on one field in turn: an empty description first, then an empty phone,
		// then a malformed number, each with its own toast.
		fill(reserve, "", "13912345678");
		assertEquals(reserve.getString(R.string.hint_question_detail), ShadowToast.getTextOfLatestToast());
		fill(reserve, "头晕", "");
		assertEquals(reserve.getString(R.string.hint_contact), ShadowToast.getTextOfLatestToast());
		fill(reserve, "头晕", "12345");
		assertEquals(reserve.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
		// After the three refused submits no screen was started.
		assertNull(nextStarted());
	}

	@Test
	public void recordsDetailAndCancel() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		fill(freeSlot(main), "复诊开药", "13912345678");
		main.findViewById(R.id.rb_me).performClick();
		settle();
		// Row 1 of the "me" list opens the records screen; it lists three bookings, the one just
		// made first.
		AppointRecordActivity records = (AppointRecordActivity) follow(tapRow((ListView) main.findViewById(R.id.lv_me), 1));
		ListView list = (ListView) records.findViewById(R.id.lv_appoint_record);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("复诊开药", text(list.getChildAt(0), R.id.tv_desc));

		AppointDetailActivity detail = (AppointDetailActivity) follow(tapRow(list, 0));
		assertEquals("张明", text(detail, R.id.tv_doctor));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_cancel).getVisibility());
		detail.findViewById(R.id.btn_cancel).performClick();
		// Confirming the dialog finishes the detail screen; handing its result back to the records
		// screen drops the list from 3 to 2.
		tapDialog("确定");
		assertTrue(detail.isFinishing());
		back(detail, records);
		assertEquals(2, list.getAdapter().getCount());
		// The server's decision comes after the list was loaded, and the next assertions read what
		// the list and a newly opened detail show afterwards.
		ZenviroServer.decideReservation(802, 3); // refused
		assertEquals("复查血压。", text(list.getChildAt(0), R.id.tv_desc));
		detail = (AppointDetailActivity) follow(tapRow(list, 0));
		// For a refused booking btn_cancel stays shown but carries the refusal text instead of
		// offering a cancel.
		assertEquals("未通过", text(detail, R.id.btn_cancel));
		assertTrue(detail.findViewById(R.id.btn_cancel).isShown());

		// A fresh records screen also counts 2, so the cancellation reached the server and not
		// only the local list.
		AppointRecordActivity again = open(AppointRecordActivity.class);
		assertEquals(2, ((ListView) again.findViewById(R.id.lv_appoint_record)).getAdapter().getCount());
	}

	/** A booking the doctor has not decided yet shows in the notices as such, and its page shows no check time. */
	@Test
	public void pendingReservationOpensWithoutCheckTime() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		fill(freeSlot(main), "咳嗽", "13912345678");
		main.findViewById(R.id.fl_notice).performClick();
		ListView list = (ListView) follow(nextStarted()).findViewById(R.id.smlv_notice);
		// In the notices list the new booking is row 2, and its event text marks it as not yet
		// handled.
		assertEquals("未处理", text(list.getChildAt(2), R.id.tv_event));
		assertEquals("", text(follow(tapRow(list, 2)), R.id.tv_time));
	}
}
