package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zenviro.patient.R;

import org.junit.Test;

public class SearchDiseaseCourseTest extends CourseTestBase {

	static void type(SearchDiseaseCourseActivity search, String text) {
		((EditText) search.findViewById(R.id.et_search)).setText(text);
	}

	/** The result rows on screen after the next frames. */
	static int results(SearchDiseaseCourseActivity search) {
		advance(100);
		return ((ListView) search.findViewById(R.id.lv_search_result)).getChildCount();
	}

	@Test
	public void searchOpensACourseWhoseEditReachesTheList() throws Exception {
		MainActivity main = courseTab();
		ListView courses = courseList(main);
		courses.performItemClick(courses.getAdapter().getView(1, null, courses), 1, 1); // the search row above the courses
		SearchDiseaseCourseActivity search = (SearchDiseaseCourseActivity) follow(nextStarted());
		type(search, "血脂");
		settle();
		assertEquals(1, results(search));
		ListView list = (ListView) search.findViewById(R.id.lv_search_result);
		list.performItemClick(list, 0, 0);
		Intent started = nextStarted();
		DiseaseCourseActivity editor = (DiseaseCourseActivity) open(started);
		assertEquals(editor.getString(R.string.update_disease_course), text(editor.getWindow().getDecorView(), R.id.tv_title));
		((EditText) editor.findViewById(R.id.et_desc)).setText("血脂已正常");
		editor.getWindow().getDecorView().findViewById(R.id.tv_right).performClick();
		settle();
		back(search, started, editor);
		assertEquals("血脂已正常", text(list.getAdapter().getView(0, null, list), R.id.tv_disease_course_content));
		assertEquals("血脂已正常", rows(main).get(0)); // through the change broadcast
	}

	@Test
	public void clearedOrEmptySearchesEmptyTheList() throws Exception {
		courseTab();
		SearchDiseaseCourseActivity search = open(SearchDiseaseCourseActivity.class);
		type(search, "x");
		type(search, ""); // cleared before the answer
		settle();
		type(search, "血");
		settle();
		assertEquals(2, results(search));
		type(search, "没有这个");
		settle();
		assertEquals(0, results(search));
	}
}
