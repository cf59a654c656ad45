/*
 * Shared steps for the disease-course tests: log in and open the course tab, read and tap the
 * course rows by their description, and drive the editor's attachment grid through its choice
 * popup, the album, the camera and the voice recorder. Each helper returns the intent the app
 * started or the resulting path, so a test chains them, such as attach then cameraReturns.
 */
package com.zenviro.patient.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the disease-course tests: the course tab and the other screens as a user meets them. */
public abstract class CourseTestBase extends AppTest {
	/**
	 * Every subclass logs in with this account, and ZenviroServer.record lookups in the tests use
	 * it to find the stored courses.
	 */
	public static final String PHONE = "13800000001";

	/**
	 * Before each test external storage is reported as mounted, so screens that check the storage
	 * state find it available.
	 */
	@Before
	public void device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Logs in and opens the second tab of the main screen. */
	public static MainActivity courseTab() throws Exception {
		MainActivity main = (MainActivity) follow(login(PHONE, "123456"));
		main.findViewById(R.id.rb_disease_course).performClick();
		settle();
		return main;
	}

	public static ListView courseList(Activity main) {
		return list(main, R.id.ptrl_consultation);
	}

	/** The descriptions the list's rows show. */
	public static List<String> courses(Activity main) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < rows(main, R.id.ptrl_consultation); i++) {
			texts.add(text(row(main, R.id.ptrl_consultation, i), R.id.tv_disease_course_content));
		}
		return texts;
	}

	/** Taps the row showing this description; returns what the app started. */
	public static Intent tapCourse(Activity main, String desc) {
		// The position passed to tapRow counts the ListView's header views, so the header count is
		// added; a description not in the list gives indexOf -1 and taps a header row or the row
		// before the first course.
		return tapRow(courseList(main), courses(main).indexOf(desc) + courseList(main).getHeaderViewsCount());
	}

	/** The content of the popup shown last. */
	public static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** The cells of the editor's attachment grid (the last one is "+"). */
	public static List<View> cells(Activity editor) {
		GridView grid = editor.findViewById(R.id.gv_bean);
		List<View> l = new ArrayList<View>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			l.add(grid.getAdapter().getView(i, null, grid));
		}
		return l;
	}

	/** Taps "+" in the editor's grid, then an item of the choice popup; returns what the app started. */
	public static Intent attach(Activity editor, int item) {
		List<View> cells = cells(editor);
		// The "+" cell is always the last one in the grid, however many attachments there are.
		cells.get(cells.size() - 1).findViewById(R.id.iv_image).performClick();
		popup().findViewById(item).performClick();
		return nextStarted();
	}

	/** The camera writes its photo where the app asked and comes back. */
	public static String cameraReturns(Activity editor, Intent camera, int width, int height) throws Exception {
		// The photo is written to the path in the camera intent's EXTRA_OUTPUT, as a camera app
		// would, then RESULT_OK arrives with no data intent.
		String path = ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath();
		picture(path, width, height);
		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
		settle();
		return path;
	}

	/** Records a voice note in the recorder screen the app opened, and hands it back. */
	public static String recordVoice(Activity editor, Intent recorder) throws Exception {
		Activity rec = follow(recorder);
		// The first tv_start click begins recording and the second stops it; tv_finish then
		// returns to the editor.
		rec.findViewById(R.id.tv_start).performClick();
		settle();
		rec.findViewById(R.id.tv_start).performClick();
		settle();
		rec.findViewById(R.id.tv_finish).performClick();
		back(rec, editor);
		// The recorder's "result" extra is a file name, which callers join to
		// AppConstants.soundDir to get the file.
		return shadowOf(rec).getResultIntent().getStringExtra("result");
	}
}
