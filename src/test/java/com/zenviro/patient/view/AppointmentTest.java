package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.AppointmentSuccess;
import com.zenviro.patient.domain.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class AppointmentTest extends AppTest {

	/** Logs in (one doctor) and opens the main screen. */
	static Activity main() throws Exception {
		return follow(login("13800000001", "123456"));
	}

	/** A small real picture on disk, put in the album's selection as the album does. */
	static void pick(String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		AlbumActivity.selectedItems.add(new ImageItem(name, name, file.getPath(), name, String.valueOf(file.length()),
				"1", "Camera", null, null, null));
	}

	/** From the doctor's week, taps the first free slot: the booking screen. */
	static OutpatientReserveActivity freeSlot(Activity main) throws Exception {
		AlbumActivity.selectedItems = new ArrayList<ImageItem>();
		main.findViewById(R.id.rl_appointment).performClick();
		ListView slots = (ListView) follow(nextStarted()).findViewById(R.id.lv_appointment);
		for (int i = 0; i < slots.getChildCount(); i++) {
			View button = slots.getChildAt(i).findViewById(R.id.tv_appoint);
			if (button.isEnabled()) {
				button.performClick();
				return (OutpatientReserveActivity) follow(nextStarted());
			}
		}
		throw new AssertionError("no free slot this week");
	}

	static void fill(Activity reserve, String desc, String phone) {
		((EditText) reserve.findViewById(R.id.et_desc)).setText(desc);
		((EditText) reserve.findViewById(R.id.et_phone)).setText(phone);
		reserve.findViewById(R.id.bt_submit_appointment).performClick();
		settle();
	}

	/** Books a free slot without pictures; returns the booking's reservation id. */
	static int book(Activity main, String desc) throws Exception {
		fill(freeSlot(main), desc, "13912345678");
		Intent done = nextStarted();
		return ((AppointmentSuccess) done.getSerializableExtra("appointmentSuccess")).getMedicalrecordid();
	}

	/** Taps "确定" in the dialog shown last. */
	static void confirm() {
		assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		settle();
	}

	/** Taps the shown view with this text. */
	static boolean tap(View v, String text) {
		if (!v.isShown()) return false;
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
			}
		}
		return false;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void bookFreeSlotWithPictures() throws Exception {
		OutpatientReserveActivity reserve = freeSlot(main());
		assertEquals("广州市第一人民医院", text(reserve, R.id.tv_visit_place));

		reserve.findViewById(R.id.tv_prompt_photo).performClick();
		Intent album = shadowOf(reserve).getNextStartedActivityForResult().intent;
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		pick("a.jpg");
		pick("b.jpg");
		shadowOf(reserve).receiveResult(album, 561, new Intent().putExtra("ok", "ok"));
		assertEquals(3, ((ViewGroup) reserve.findViewById(R.id.ll_pictures)).getChildCount());

		fill(reserve, "胸闷两天", "13912345678");
		Activity done = follow(nextStarted());
		assertEquals(AppointSuccessActivity.class, done.getClass());
		assertEquals("胸闷两天", text(done, R.id.tv_desc));
		assertEquals("广州市第一人民医院", text(done, R.id.tv_visit_place));
		assertEquals(2, ((GridView) done.findViewById(R.id.cgv_pictures)).getAdapter().getCount());
	}

	@Test
	public void bookingChecksDescriptionAndPhoneFirst() throws Exception {
		OutpatientReserveActivity reserve = freeSlot(main());
		fill(reserve, "", "13912345678");
		assertEquals(reserve.getString(R.string.hint_question_detail), ShadowToast.getTextOfLatestToast());
		fill(reserve, "头晕", "");
		assertEquals(reserve.getString(R.string.hint_contact), ShadowToast.getTextOfLatestToast());
		fill(reserve, "头晕", "12345");
		assertEquals(reserve.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void recordsDetailAndCancel() throws Exception {
		Activity main = main();
		book(main, "复诊开药");
		main.findViewById(R.id.rb_me).performClick();
		settle();
		ListView menu = (ListView) main.findViewById(R.id.lv_me);
		menu.performItemClick(menu.getChildAt(1), 1, 1);
		AppointRecordActivity records = (AppointRecordActivity) follow(nextStarted());
		ListView list = (ListView) records.findViewById(R.id.lv_appoint_record);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("复诊开药", text(list.getChildAt(0), R.id.tv_desc));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent open = shadowOf(records).getNextStartedActivityForResult().intent;
		AppointDetailActivity detail = (AppointDetailActivity) follow(open);
		assertEquals("张明", text(detail, R.id.tv_doctor));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_cancel).getVisibility());
		detail.findViewById(R.id.btn_cancel).performClick();
		confirm();
		assertTrue(detail.isFinishing());
		shadowOf(records).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertEquals(2, list.getAdapter().getCount());

		AppointRecordActivity again = open(AppointRecordActivity.class);
		assertEquals(2, ((ListView) again.findViewById(R.id.lv_appoint_record)).getAdapter().getCount());
	}
}
