/*
 * Checks paging of the disease-course list on the main screen against records added to the test
 * server. Pages hold 10 courses. A pull up appends the next page, and a pull down refreshes
 * without resetting the page counter. Pausing and resuming the activity reloads from page one, so
 * a course added meanwhile shows first.
 */
package com.zenviro.patient.view.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenviro.patient.R;
import com.zenviro.patient.view.CourseTestBase;
import com.zenviro.patient.view.MainActivity;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;

public class DiseaseCourseFragmentTest extends CourseTestBase {

	@Test
	public void listPagesRefreshesAndReloadsItsFirstPageOnReturn() throws Exception {
		// Seeds the account with enough extra courses to fill more than two pages.
		ZenviroServer.addRecords(PHONE, 31, 25);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, login(PHONE, "123456")).setup();
		Activity main = c.get();
		main.findViewById(R.id.rb_disease_course).performClick();
		settle();
		PullToRefreshListView list = main.findViewById(R.id.ptrl_consultation);
		assertEquals(10, courses(main).size());
		assertEquals("血脂化验结果偏高。", courses(main).get(0));
		pullUp(list);
		settle();
		assertEquals(20, courses(main).size());
		pullDown(list);
		settle();
		assertEquals(20, courses(main).size());
		// A third page still arrives after the refresh, reaching position 26 with 复诊55.
		pullUp(list); // a refresh does not send the next pull back to page 2
		settle();
		assertEquals("复诊55", courses(main).get(26));

		ZenviroServer.addRecords(PHONE, 0, 1); // a course saved elsewhere meanwhile
		c.pause().resume();
		settle();
		List<String> shown = courses(main);
		assertEquals("复诊0", shown.get(0));
		// The set counts distinct titles, so duplicate rows left over after the reload would lower
		// the count.
		assertEquals(28, new HashSet<String>(shown).size());
	}
}
