package com.zenviro.patient.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.ImageItem;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the disease-course tests: the course tab and the other screens as a user meets them. */
public abstract class CourseTestBase extends AppTest {
	public static final String PHONE = "13800000001";

	@Before
	public void device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AlbumActivity.selectedItems = new ArrayList<ImageItem>();
	}

	/** Logs in and opens the second tab of the main screen. */
	public static MainActivity courseTab() throws Exception {
		MainActivity main = (MainActivity) follow(login(PHONE, "123456"));
		main.findViewById(R.id.rb_disease_course).performClick();
		settle();
		return main;
	}

	public static ListView courseList(Activity main) {
		return ((PullToRefreshListView) main.findViewById(R.id.ptrl_consultation)).getRefreshableView();
	}

	/** The descriptions the list's rows show. */
	public static List<String> rows(Activity main) {
		ListView lv = courseList(main);
		List<String> texts = new ArrayList<String>();
		for (int i = lv.getHeaderViewsCount(); i < lv.getCount() - lv.getFooterViewsCount(); i++) {
			texts.add(text(lv.getAdapter().getView(i, null, lv), R.id.tv_disease_course_content));
		}
		return texts;
	}

	/** Taps the row showing this description; returns what the app started. */
	public static Intent tapRow(Activity main, String desc) {
		ListView lv = courseList(main);
		int position = rows(main).indexOf(desc) + lv.getHeaderViewsCount();
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		return nextStarted();
	}

	/** Opens a started screen with the intent as the system hands it over (its extras through a Parcel). */
	public static Activity open(Intent started) throws Exception {
		Parcel p = Parcel.obtain();
		started.writeToParcel(p, 0);
		p.setDataPosition(0);
		Intent delivered = Intent.CREATOR.createFromParcel(p);
		p.recycle();
		return follow(delivered);
	}

	/** The screen that finished hands its result to the caller that started it. */
	public static void back(Activity caller, Intent started, Activity finished) {
		shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		settle();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Taps the view showing this text inside root. */
	public static boolean tap(View root, String label) {
		if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
			return root.performClick();
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (tap(((ViewGroup) root).getChildAt(i), label)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void tapDialog(String label) {
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
		settle();
	}

	/** The content of the popup shown last. */
	public static View popup() {
		return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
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
		cells.get(cells.size() - 1).findViewById(R.id.iv_image).performClick();
		popup().findViewById(item).performClick();
		return nextStarted();
	}

	/** A real JPEG of this size written to path. */
	public static String picture(String path, int width, int height) throws Exception {
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(path)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return path;
	}

	/** The album screen comes back with these pictures chosen, as AlbumActivity leaves them. */
	public static void albumReturns(Activity editor, Intent album, String... paths) {
		for (String path : paths) {
			ImageItem item = new ImageItem();
			item.setPath(path);
			item.setBucketId("camera");
			AlbumActivity.selectedItems.add(item);
		}
		shadowOf(editor).receiveResult(album, 561, new Intent().putExtra("ok", "ok"));
		settle();
	}

	/** The camera writes its photo where the app asked and comes back. */
	public static String cameraReturns(Activity editor, Intent camera, int width, int height) throws Exception {
		String path = ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath();
		picture(path, width, height);
		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
		settle();
		return path;
	}

	/** Records a voice note in the recorder screen the app opened, and hands it back. */
	public static String recordVoice(Activity editor, Intent recorder) throws Exception {
		Activity rec = follow(recorder);
		rec.findViewById(R.id.tv_start).performClick();
		settle();
		rec.findViewById(R.id.tv_start).performClick();
		settle();
		rec.findViewById(R.id.tv_finish).performClick();
		back(editor, recorder, rec);
		return shadowOf(rec).getResultIntent().getStringExtra("result");
	}

	public static String storage(String name) {
		return Environment.getExternalStorageDirectory() + "/" + name;
	}
}
