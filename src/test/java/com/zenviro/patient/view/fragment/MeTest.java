/*
 * Exercises the me tab: the avatar popup with camera and album choices, the crop step after either
 * one, the upload whose path is stored in prefs under "avator", and the rows of the me and found
 * lists. Activity results are delivered by hand through the shadow's receiveResult, in the order
 * the app requests them: camera or album first, then crop. The helpers are static so other tests
 * in the package can reuse them.
 */
package com.zenviro.patient.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.view.AppointRecordActivity;
import com.zenviro.patient.view.BlogCategoryActivity;
import com.zenviro.patient.view.ExpertEducationActivity;
import com.zenviro.patient.view.HealthSecretActivity;
import com.zenviro.patient.view.MainActivity;
import com.zenviro.patient.view.MedicineQueryStartActivity;
import com.zenviro.patient.view.MyDoctorActivity;
import com.zenviro.patient.view.MyFollowupActivity;
import com.zenviro.patient.view.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;

public class MeTest extends AppTest {

	/** Logs in and opens the tab of the main screen with this radio button. */
	static MainActivity tab(int radio) throws Exception {
		MainActivity main = (MainActivity) follow(login("13800000001", "123456"));
		main.findViewById(radio).performClick();
		settle();
		return main;
	}

	static File temp(String name) {
		// Files live in a zenviro folder on external storage, where the camera is asked to write
		// its photo.
		return new File(Environment.getExternalStorageDirectory(), "zenviro/" + name);
	}

	/** Taps the avatar and then this choice of the popup; returns what it started. */
	static IntentForResult choose(MainActivity main, int choice) {
		main.findViewById(R.id.iv_head).performClick();
		// The popup is found as the application's most recent popup window, so it must be the one
		// just opened by the avatar tap.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice)
				.performClick();
		// Each call consumes one recorded started-for-result activity, and returns null when none
		// is left.
		return shadowOf(main).getNextStartedActivityForResult();
	}

	@Test
	public void cameraPhotoIsCroppedAndUploadedAsAvatar() throws Exception {
		MainActivity main = tab(R.id.rb_me);
		assertEquals("姓名：陈小明\n电话：13800000001", text(main, R.id.tv_info));
		// The stored path is read first so the upload can be shown to have replaced it.
		String before = prefs().get("avator", String.class);
		IntentForResult camera = choose(main, R.id.tv_photo);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// the camera writes the photo where it was asked to, and (like many cameras) also returns an Intent
		picture(temp("selfheaderimage.jpg").getPath(), 300, 200);
		// The photo is written to the requested file, and an empty result Intent is also returned;
		// that Intent must not stop the app from using the file.
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop returns a 150 by 150 bitmap in the "data" extra, and that bitmap is what gets
		// uploaded.
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		settle();
		String after = prefs().get("avator", String.class);
		assertTrue(after, after.startsWith("upload/avatar/") && !after.equals(before));
		// After the upload, neither the png nor the jpg temporary file may remain.
		assertFalse(temp("selfheaderimage.png").exists() || temp("selfheaderimage.jpg").exists());
	}

	@Test
	public void albumPictureIsCroppedButACancelledCameraIsNot() throws Exception {
		MainActivity main = tab(R.id.rb_me);
		IntentForResult album = choose(main, R.id.tv_select);
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		Uri chosen = Uri.parse("content://media/external/images/media/7");
		shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(chosen));
		// An album pick goes straight to cropping the chosen Uri, with no camera file involved.
		assertEquals(chosen, shadowOf(main).getNextStartedActivityForResult().intent.getData());
		IntentForResult camera = choose(main, R.id.tv_photo);
		picture(temp("selfheaderimage.jpg").getPath(), 300, 200); // left over from an earlier photo
		// A cancelled camera with a leftover photo file on disk must not start a crop. The loop
		// drains every started activity and checks that none is a crop.
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		for (IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null;) {
			assertNotEquals("com.android.camera.action.CROP", next.intent.getAction());
		}
	}

	static void rowsOpen(ListView rows, Class<?>... screens) {
		for (int i = 0; i < screens.length; i++) {
			// Row i must start screens[i], counting from position 0, so these lists have no header
			// row.
			assertEquals(screens[i].getName(), tapRow(rows, i).getComponent().getClassName());
		}
	}

	@Test
	public void meAndFoundRowsOpenTheirScreens() throws Exception {
		MainActivity main = tab(R.id.rb_me);
		rowsOpen((ListView) main.findViewById(R.id.lv_me), MyDoctorActivity.class, AppointRecordActivity.class,
				MyFollowupActivity.class, SettingActivity.class);
		main.findViewById(R.id.rb_found).performClick();
		settle();
		rowsOpen((ListView) main.findViewById(R.id.lv_found), ExpertEducationActivity.class, BlogCategoryActivity.class,
				HealthSecretActivity.class, MedicineQueryStartActivity.class);
	}
}
