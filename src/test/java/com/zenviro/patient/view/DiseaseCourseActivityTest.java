/*
 * Checks the disease-course editor for new and existing courses: type, date and attachments
 * chosen, saving, deleting, and what ZenviroServer then stores. New courses are started from the
 * arc menu through newCourse and existing ones by tapping their row, and every test saves through
 * save; the stored record is then looked up by its description. The stored medicatype is the type
 * popup position plus one, so position 6 stores 7 and labels[0] stores 1.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenviro.patient.R;
import com.zenviro.patient.base.AppConstants;
import com.zenviro.patient.domain.DiseaseCourse;
import com.zenviro.patient.view.fragment.VideoPlayerFragment;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class DiseaseCourseActivityTest extends CourseTestBase {

	/** Arc menu "文字" on the course tab: the add screen. */
	static Intent newCourse(MainActivity main) {
		// Child 0 opens the arc menu and child 1 is the text entry; advance(300) runs the clock
		// forward before the started intent is read.
		android.view.ViewGroup menu = (android.view.ViewGroup) main.findViewById(R.id.id_menu);
		menu.getChildAt(0).performClick();
		menu.getChildAt(1).performClick();
		advance(300);
		return nextStarted();
	}

	static void save(DiseaseCourseActivity editor, String desc) {
		type(editor, R.id.et_desc, desc);
		bar(editor, R.id.tv_right).performClick();
		settle();
	}

	@Test
	public void addCourseWithTypeDatePicturesAndVoice() throws Exception {
		MainActivity main = courseTab();
		DiseaseCourseActivity editor = (DiseaseCourseActivity) follow(newCourse(main));
		editor.findViewById(R.id.tv_type).performClick();
		ListView types = (ListView) popup();
		// Position 6 of the type popup is stored as medicatype 7.
		types.performItemClick(types, 6, 6);
		editor.findViewById(R.id.tv_time).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 0 here is stored as 2024-01-15.
		date.updateDate(2024, 0, 15);
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		albumReturns(editor, attach(editor, R.id.rl_photo_album), picture(storage("DCIM/a.jpg"), 30, 40));
		cameraReturns(editor, attach(editor, R.id.rl_photo), 40, 30); // a landscape photo
		recordVoice(editor, attach(editor, R.id.rl_audio));
		// Three attachments plus the "+" cell give 4 cells.
		assertEquals(4, cells(editor).size());
		// The date is taken before the save and again at the check, so a save that crosses
		// midnight still passes.
		String today = LocalDate.now().toString();
		save(editor, "胸闷复查");

		assertTrue(editor.isFinishing());
		JsonObject stored = ZenviroServer.record(PHONE, "胸闷复查");
		assertEquals(7, stored.get("medicatype").getAsInt());
		assertEquals("2024-01-15", stored.get("medicaltime").getAsString());
		// Stored images keep the order they were added: the album and camera pictures have type 0
		// and the voice note type 1.
		assertEquals("[0, 0, 1]", types(stored));
		back(editor, main);
		assertEquals("胸闷复查", courses(main).get(0));
		String shown = text(row(main, R.id.ptrl_consultation, 0), R.id.tv_date);
		assertTrue(shown, shown.equals(today) || shown.equals(LocalDate.now().toString())); // saved around midnight
	}

	/**
	 * Lists the "type" of each element of the record's images array, in order.
	 */
	static String types(JsonObject record) {
		List<Integer> l = new ArrayList<Integer>();
		record.getAsJsonArray("images").forEach(e -> l.add(e.getAsJsonObject().get("type").getAsInt()));
		return l.toString();
	}

	@Test
	public void newCourseSavesTheShownType() throws Exception {
		DiseaseCourseActivity editor = (DiseaseCourseActivity) follow(newCourse(courseTab()));
		assertEquals(AppConstants.labels[0], text(editor, R.id.tv_type));
		save(editor, "头痛");
		assertEquals(1, ZenviroServer.record(PHONE, "头痛").get("medicatype").getAsInt());
	}

	@Test
	public void editCourseFromListThenDeleteIt() throws Exception {
		MainActivity main = courseTab();
		DiseaseCourseActivity editor = (DiseaseCourseActivity) follow(tapCourse(main, "血脂化验结果偏高。"));
		assertEquals(editor.getString(R.string.update_disease_course), title(editor));
		assertEquals("化验", text(editor, R.id.tv_type));
		save(editor, "血脂复查正常");
		// An edit saves the course's stored type 7 even though only the description changed.
		assertEquals(7, ZenviroServer.record(PHONE, "血脂复查正常").get("medicatype").getAsInt()); // the stored type kept
		back(editor, main);
		// The edited course moves to the top of the list.
		assertEquals("[血脂复查正常, 初诊高血压，开始服用降压药。]", courses(main).toString());

		editor = (DiseaseCourseActivity) follow(tapCourse(main, "血脂复查正常"));
		// Attaching a picture right before deleting does not keep the course: the record is gone
		// after the confirm.
		albumReturns(editor, attach(editor, R.id.rl_photo_album), picture(storage("DCIM/b.jpg"), 20, 20));
		editor.findViewById(R.id.tv_delete_disease_course).performClick();
		tapDialog("确定");
		assertNull(ZenviroServer.record(PHONE, "血脂复查正常"));
		back(editor, main);
		assertEquals("[初诊高血压，开始服用降压药。]", courses(main).toString());
	}

	@Test
	public void courseWithoutTimeOrPicturesOpensAndSaves() throws Exception {
		login(PHONE, "123456");
		// The intent carries the course object, "name" 1 and "patientId"; with no pictures the
		// grid has only the "+" cell, and an empty time does not stop the save.
		DiseaseCourse course = new DiseaseCourse(); // a search result whose reply left out the time and the pictures
		course.setId(902);
		course.setMedicatype(7);
		course.setMedicaltime("");
		course.setMedicaldesc("血脂化验结果偏高。");
		DiseaseCourseActivity editor = open(DiseaseCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				DiseaseCourseActivity.class).putExtra("diseasecourse", course).putExtra("name", 1).putExtra("patientId", 902));
		assertEquals(1, cells(editor).size());
		save(editor, "血脂复查");
		assertTrue(editor.isFinishing());
		assertEquals(7, ZenviroServer.record(PHONE, "血脂复查").get("medicatype").getAsInt());
	}

	@Test
	public void courseWithVideoShowsItAndSavesWithoutIt() throws Exception {
		MainActivity main = courseTab();
		DiseaseCourseActivity editor = (DiseaseCourseActivity) follow(tapCourse(main, "初诊高血压，开始服用降压药。"));
		// Cell 1 is the course's video; in the gallery pager page 1 holds a VideoPlayerFragment,
		// found through the "android:switcher:<pager id>:<position>" tag the pager adapter gives
		// its fragments.
		cells(editor).get(1).findViewById(R.id.iv_image).performClick();
		MultimediaGalleryActivity gallery = (MultimediaGalleryActivity) follow(nextStarted());
		assertTrue(gallery.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_multimedia + ":1") instanceof VideoPlayerFragment);
		cells(editor).get(1).findViewById(R.id.tv_delete).performClick();
		save(editor, "初诊高血压");
		assertTrue(editor.isFinishing());
		// After the video cell is deleted only one image of type 0 is stored.
		assertEquals("[0]", types(ZenviroServer.record(PHONE, "初诊高血压")));
	}

	@Test
	public void removedAttachmentsLeaveTheAlbumAndTheDisk() throws Exception {
		DiseaseCourseActivity editor = (DiseaseCourseActivity) follow(newCourse(courseTab()));
		albumReturns(editor, attach(editor, R.id.rl_photo_album), picture(storage("DCIM/c.jpg"), 20, 20));
		String photo = cameraReturns(editor, attach(editor, R.id.rl_photo), 20, 20);
		String voice = AppConstants.soundDir + recordVoice(editor, attach(editor, R.id.rl_audio));
		assertTrue(new File(voice).exists());
		// Deleting cell 0 three times removes all three attachments, since the remaining cells
		// move left after each delete.
		for (int i = 0; i < 3; i++) {
			cells(editor).get(0).findViewById(R.id.tv_delete).performClick();
		}
		settle();
		// The camera photo and the voice file are removed from disk; the album file is not
		// checked.
		assertFalse(new File(photo).exists());
		assertFalse(new File(voice).exists());
		// Coming back from the album with nothing chosen adds nothing, leaving only "+".
		albumReturns(editor, attach(editor, R.id.rl_photo_album)); // the album again, nothing more chosen
		assertEquals(1, cells(editor).size());
	}

	@Test
	public void failedSaveKeepsTheEditorOpen() throws Exception {
		MainActivity main = courseTab();
		Intent started = tapCourse(main, "血脂化验结果偏高。");
		// Two editors on the same course from one intent: the first deletes it, so the second's
		// save fails, stays open and toasts add_disease_course_failure.
		DiseaseCourseActivity first = (DiseaseCourseActivity) follow(started);
		DiseaseCourseActivity second = (DiseaseCourseActivity) follow(started);
		first.findViewById(R.id.tv_delete_disease_course).performClick();
		tapDialog("确定");
		save(second, "已删除的病程");
		assertFalse(second.isFinishing());
		assertEquals(second.getString(R.string.add_disease_course_failure), ShadowToast.getTextOfLatestToast());
	}
}
