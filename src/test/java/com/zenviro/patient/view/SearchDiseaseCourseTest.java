/*
 * Checks searching the patient's disease courses from the course tab, opening a result in the
 * editor, and that an edit shows both in the search results and, through a broadcast, in the
 * course tab. CourseTestBase supplies courseTab, courseList and courses.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.zenviro.patient.R;

import org.junit.Test;

public class SearchDiseaseCourseTest extends CourseTestBase {

	/** The result rows on screen after the next frames. */
	static int results(SearchDiseaseCourseActivity search) {
		// Rows exist only after layout, so 100 ms of frames pass before they are counted.
		advance(100);
		return ((ListView) search.findViewById(R.id.lv_search_result)).getChildCount();
	}

	@Test
	public void searchOpensACourseWhoseEditReachesTheList() throws Exception {
		MainActivity main = courseTab();
		// the search row above the courses
		SearchDiseaseCourseActivity search = (SearchDiseaseCourseActivity) follow(tapRow(courseList(main), 1));
		type(search, R.id.et_search, "血脂");
		assertEquals(1, results(search));
		ListView list = (ListView) search.findViewById(R.id.lv_search_result);
		DiseaseCourseActivity editor = (DiseaseCourseActivity) follow(tapRow(list, 0));
		assertEquals(editor.getString(R.string.update_disease_course), title(editor));
		type(editor, R.id.et_desc, "血脂已正常");
		bar(editor, R.id.tv_right).performClick();
		settle();
		back(editor, search);
		// getView builds row 0 from the adapter's data, so the check does not read a stale row
		// view.
		assertEquals("血脂已正常", text(list.getAdapter().getView(0, null, list), R.id.tv_disease_course_content));
		assertEquals("血脂已正常", courses(main).get(0)); // through the change broadcast
	}

	@Test
	public void clearedOrEmptySearchesEmptyTheList() throws Exception {
		courseTab();
		SearchDiseaseCourseActivity search = open(SearchDiseaseCourseActivity.class);
		((EditText) search.findViewById(R.id.et_search)).setText("x");
		type(search, R.id.et_search, ""); // cleared before the answer
		type(search, R.id.et_search, "血");
		// The 血 search gives two rows, with nothing left over from the cleared x.
		assertEquals(2, results(search));
		type(search, R.id.et_search, "没有这个");
		assertEquals(0, results(search));
	}
}
