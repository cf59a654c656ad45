package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 10: the album picker, the preview of the picked pictures, the full-screen gallery. */
public class AlbumTest extends AppTest {

	/** The phone's media store: lists the pictures the test wrote. */
	public static class Media extends ContentProvider {
		static MatrixCursor images;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			if (uri.toString().contains("thumbnails")) {
				return new MatrixCursor(projection);
			}
			images.moveToPosition(-1);
			return images;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A small real picture at this path under the phone's storage. */
	static String jpg(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getPath();
	}

	/** Writes small real pictures in two folders and lists them in the media store. */
	static void pictures(String... folderAndName) throws Exception {
		Media.images = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.PICASA_ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME });
		int id = 1;
		for (String f : folderAndName) {
			File file = new File(jpg(f));
			String folder = file.getParentFile().getName();
			Media.images.addRow(new Object[] { String.valueOf(id++), folder, null, file.getPath(), file.getName(),
					file.getName(), String.valueOf(file.length()), folder });
		}
		Robolectric.setupContentProvider(Media.class, "media");
	}

	/** The album's picks are static: none come in from or go out to another test. */
	@Before
	@After
	public void clearAlbum() {
		AlbumActivity.selectedItems.clear();
		AlbumActivity.buckets = null;
	}

	/** Hands the result of a finished screen back to the one that started it. */
	static void back(Activity from, Activity to, Intent started) {
		shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		settle();
	}

	static void tick(GridView grid, int index) {
		grid.getChildAt(index).findViewById(R.id.tb_select).performClick();
	}

	static List<String> picked() {
		List<String> names = new ArrayList<String>();
		for (ImageItem item : AlbumActivity.selectedItems) {
			names.add(item.getName());
		}
		return names;
	}

	/** From the free inquiry: the album (limit 3), a folder from the folder list, ticks up to the limit, back with them. */
	static FreeInquryActivity pickThree() throws Exception {
		pictures("DCIM/a1.jpg", "Pictures/b1.jpg", "Pictures/b2.jpg", "Pictures/b3.jpg", "Pictures/b4.jpg");
		login("13800000001", "123456");
		FreeInquryActivity inquiry = open(FreeInquryActivity.class);
		inquiry.findViewById(R.id.tv_prompt_photo).performClick();
		Intent toAlbum = nextStarted();
		ActivityController<AlbumActivity> c = Robolectric.buildActivity(AlbumActivity.class, toAlbum).setup();
		AlbumActivity album = c.get();
		GridView grid = (GridView) album.findViewById(R.id.gv_pictures);
		assertEquals(5, grid.getAdapter().getCount());

		album.onBackPressed();
		Intent toFolders = nextStarted();
		ImageFolderActivity folders = (ImageFolderActivity) follow(toFolders);
		GridView rows = (GridView) folders.findViewById(R.id.gv_folder);
		assertEquals("5", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());
		int row = "Pictures".equals(AlbumActivity.buckets.get(0).getBucketName()) ? 1 : 2;
		rows.performItemClick(rows.getChildAt(row), row, row);
		back(folders, album, toFolders);
		assertEquals(4, grid.getAdapter().getCount());

		for (int i = 0; i < 4; i++) {
			tick(grid, i);
		}
		assertEquals("已达到可选图片的上限", ShadowToast.getTextOfLatestToast());
		assertEquals(3, AlbumActivity.selectedItems.size());
		tick(grid, 1);
		tick(grid, 3);
		assertEquals("3/3完成", ((Button) album.findViewById(R.id.btn_ok)).getText().toString());
		album.findViewById(R.id.btn_ok).performClick();
		back(album, inquiry, toAlbum);
		c.pause().stop().destroy();
		return inquiry;
	}

	@Test
	public void picksPicturesFromAFolderUpToTheLimit() throws Exception {
		FreeInquryActivity inquiry = pickThree();
		assertEquals(4, ((LinearLayout) inquiry.findViewById(R.id.ll_pictures)).getChildCount());
		assertEquals(View.GONE, inquiry.findViewById(R.id.tv_prompt_photo).getVisibility());
	}

	@Test
	public void previewOpensAtTheTappedPictureAndDeletesIt() throws Exception {
		FreeInquryActivity inquiry = pickThree();
		List<String> three = picked();
		((LinearLayout) inquiry.findViewById(R.id.ll_pictures)).getChildAt(1).performClick();
		Intent toPreview = nextStarted();
		PicturePreviewActivity preview = (PicturePreviewActivity) follow(toPreview);
		assertEquals("2/3", ((TextView) preview.getWindow().getDecorView().findViewById(R.id.tv_title)).getText().toString());

		preview.getWindow().getDecorView().findViewById(R.id.iv_right).performClick();
		settle();
		assertEquals(Arrays.asList(three.get(0), three.get(2)), picked());
		assertEquals("2/2", ((TextView) preview.getWindow().getDecorView().findViewById(R.id.tv_title)).getText().toString());
		preview.findViewById(R.id.btn_ok).performClick();
		back(preview, inquiry, toPreview);
		assertEquals(3, ((LinearLayout) inquiry.findViewById(R.id.ll_pictures)).getChildCount());
	}

	/** Preview opened from the album while the asking screen waits below: one delete removes one picture. */
	@Test
	public void deleteInThePreviewOfTheAlbumRemovesOnePicture() throws Exception {
		FreeInquryActivity inquiry = pickThree();
		List<String> three = picked();
		((LinearLayout) inquiry.findViewById(R.id.ll_pictures)).getChildAt(3).performClick();
		AlbumActivity album = (AlbumActivity) follow(nextStarted());
		album.findViewById(R.id.btn_pre).performClick();
		PicturePreviewActivity preview = (PicturePreviewActivity) follow(nextStarted());
		preview.getWindow().getDecorView().findViewById(R.id.iv_right).performClick();
		settle();
		assertEquals(three.subList(1, 3), picked());
		assertEquals("2/3完成", ((Button) album.findViewById(R.id.btn_ok)).getText().toString());
	}

	/** The free inquiry's two pictures in the chat, tapped: the gallery opens full screen at that picture. */
	@Test
	public void picturesOpenFullScreenAtTheTappedOne() throws Exception {
		login("13800000001", "123456");
		FreeInquryActivity inquiry = open(FreeInquryActivity.class);
		inquiry.findViewById(R.id.tv_prompt_photo).performClick();
		for (String name : new String[] { "p1.jpg", "p2.jpg" }) {
			AlbumActivity.selectedItems.add(new ImageItem(name, name, jpg("DCIM/" + name), name, "1", "DCIM", "DCIM", null, null, null));
		}
		shadowOf(inquiry).receiveResult(nextStarted(), 561, new Intent().putExtra("ok", "ok"));
		((EditText) inquiry.findViewById(R.id.et_shortcut)).setText("皮疹");
		((EditText) inquiry.findViewById(R.id.et_desc)).setText("手臂起红疹三天。");
		InquiryTest.bar(inquiry, R.id.tv_right).performClick();
		settle();
		nextStarted();
		ActivityController<FastInquryActivity> chat = InquiryTest.chat();
		GridView grid = (GridView) InquiryTest.row(InquiryTest.list(chat.get(), R.id.ptrl_message), 0).findViewById(R.id.cgv_pictures);
		grid.getChildAt(1).findViewById(R.id.iv_image).performClick();
		Intent full = nextStarted();
		assertEquals(2, full.getStringArrayListExtra("imgList").size());
		GalleryActivity gallery = (GalleryActivity) follow(full);
		assertEquals(1, ((ViewPager) gallery.findViewById(R.id.vp_photos)).getCurrentItem());
		chat.pause().stop().destroy();
	}

	/** A closed free inquiry no longer hears the preview's deletes. */
	@Test
	public void closedInquiryStopsListening() throws Exception {
		login("13800000001", "123456");
		ActivityController<FreeInquryActivity> c = Robolectric.buildActivity(FreeInquryActivity.class).setup();
		c.pause().stop().destroy();
		AlbumActivity.selectedItems.add(new ImageItem());
		Intent delete = new Intent("com.zenviro.deteleselected");
		delete.putExtra("position", 0);
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(delete, null);
		settle();
		assertEquals(1, AlbumActivity.selectedItems.size());
	}
}
