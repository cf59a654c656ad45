/*
 * Drives the picture picker through its screens over a media store provided by the test. Pictures
 * are written as small real files, listed by the Media provider, picked in the album up to a
 * limit, previewed, deleted and shown full screen. Most tests start from pickThree, which leaves
 * three pictures from the Pictures folder chosen and the inquiry screen showing them. The static
 * selection in AlbumActivity and the cursors recorded in Media carry state between screens, so
 * checks read those. Open descriptors under /proc/self/fd and every cursor handed out are used to
 * prove nothing stays open.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The album picker, the preview of the picked pictures, the full-screen gallery. */
public class AlbumTest extends AppTest {

	/** The phone's media store: lists the pictures the test wrote. */
	public static class Media extends ContentProvider {
		/**
		 * Set by pictures(); this same cursor is handed out for every image query.
		 */
		static MatrixCursor images;
		/** Every cursor handed out, to see that the app closes each. */
		static List<Cursor> given = new ArrayList<Cursor>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Thumbnail queries get an empty cursor with the asked columns, so no thumbnail is
			// ever found.
			if (uri.toString().contains("thumbnails")) {
				given.add(new MatrixCursor(projection));
			} else {
				// The shared cursor is rewound before each reuse; without this, a second query
				// would start past the last row and list nothing.
				images.moveToPosition(-1);
				given.add(images);
			}
			// Returns the cursor just recorded, so every cursor handed out is tracked for the
			// closed check.
			return given.get(given.size() - 1);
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

	/** Writes small real pictures in two folders and lists them in the media store. */
	static void pictures(String... folderAndName) throws Exception {
		// These are the columns the album may read; PICASA_ID stays null in every row.
		Media.images = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.PICASA_ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME });
		// Ids count from 1 in the order the arguments are given.
		int id = 1;
		for (String f : folderAndName) {
			File file = new File(picture(storage(f), 40, 30));
			// The parent folder name serves as both bucket id and bucket display name, so pictures
			// in one folder form one bucket.
			String folder = file.getParentFile().getName();
			// The size column holds the real file length.
			Media.images.addRow(new Object[] { String.valueOf(id++), folder, null, file.getPath(), file.getName(),
					file.getName(), String.valueOf(file.length()), folder });
		}
		// Cursors from an earlier test are forgotten before the provider is registered under the
		// media authority.
		Media.given.clear();
		Robolectric.setupContentProvider(Media.class, "media");
	}

	/** The files under the phone's storage that this process holds open. */
	static List<String> openPictures() {
		List<String> open = new ArrayList<String>();
		// On Linux, each entry here is a link to a file this process has open.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				String target = Files.readSymbolicLink(fd.toPath()).toString();
				// Only paths under storage("") count, so the test runner's own open files are
				// ignored.
				if (target.startsWith(storage(""))) {
					open.add(target);
				}
			} catch (Exception e) {
				// closed meanwhile
			}
		}
		return open;
	}

	static void tick(GridView grid, int index) {
		// Clicks the select toggle in the grid cell at that index among the laid-out children.
		grid.getChildAt(index).findViewById(R.id.tb_select).performClick();
	}

	static List<String> picked() {
		List<String> names = new ArrayList<String>();
		// Keeps the order that AlbumActivity's selection holds.
		for (ImageItem item : AlbumActivity.selectedItems) {
			names.add(item.getName());
		}
		return names;
	}

	/** From the free inquiry: the album (limit 3), a folder from the folder list, ticks up to the limit, back with them. */
	static FreeInquryActivity pickThree() throws Exception {
		// One picture goes in DCIM and four in Pictures, so the full list shows 5 and the Pictures
		// folder shows 4.
		pictures("DCIM/a1.jpg", "Pictures/b1.jpg", "Pictures/b2.jpg", "Pictures/b3.jpg", "Pictures/b4.jpg");
		login("13800000001", "123456");
		FreeInquryActivity inquiry = open(FreeInquryActivity.class);
		inquiry.findViewById(R.id.tv_prompt_photo).performClick();
		ActivityController<AlbumActivity> c = Robolectric.buildActivity(AlbumActivity.class, nextStarted()).setup();
		AlbumActivity album = c.get();
		GridView grid = (GridView) album.findViewById(R.id.gv_pictures);
		assertEquals(5, grid.getAdapter().getCount());

		// Back from the album opens the folder list instead of leaving.
		album.onBackPressed();
		ImageFolderActivity folders = (ImageFolderActivity) follow(nextStarted());
		GridView rows = (GridView) folders.findViewById(R.id.gv_folder);
		// The first row counts all five pictures.
		assertEquals("5", text(rows.getChildAt(0), R.id.tv_number));
		// Bucket order is not fixed, so the Pictures row is 1 if that bucket comes first and 2
		// otherwise, with row 0 being the total.
		int row = "Pictures".equals(AlbumActivity.buckets.get(0).getBucketName()) ? 1 : 2;
		rows.performItemClick(rows.getChildAt(row), row, row);
		back(folders, album);
		assertEquals(4, grid.getAdapter().getCount());

		// Four ticks against a limit of three: the fourth is refused with a toast and the
		// selection stays at three.
		for (int i = 0; i < 4; i++) {
			tick(grid, i);
		}
		assertEquals("已达到可选图片的上限", ShadowToast.getTextOfLatestToast());
		assertEquals(3, AlbumActivity.selectedItems.size());
		// Ticking 1 unselects it, leaving two, and ticking 3 then selects it, so pictures 0, 2 and
		// 3 are picked and the button reads 3/3.
		tick(grid, 1);
		tick(grid, 3);
		assertEquals("3/3完成", text(album, R.id.btn_ok));
		album.findViewById(R.id.btn_ok).performClick();
		back(album, inquiry);
		// The album is taken down so that its cursors and files can be checked as closed.
		c.pause().stop().destroy();
		return inquiry;
	}

	/** The album leaves no picture file or media cursor open; a picked picture, once shown, passes between screens. */
	@Test
	public void picksPicturesFromAFolderUpToTheLimit() throws Exception {
		FreeInquryActivity inquiry = pickThree();
		// Three picked pictures give four children in the row.
		assertEquals(4, ((LinearLayout) inquiry.findViewById(R.id.ll_pictures)).getChildCount());
		assertEquals(View.GONE, inquiry.findViewById(R.id.tv_prompt_photo).getVisibility());
		// No picture file under storage stays open once the album is gone.
		assertEquals(new ArrayList<String>(), openPictures());
		for (Cursor c : Media.given) {
			assertTrue(c.isClosed());
		}
		ImageItem item = AlbumActivity.selectedItems.get(0);
		// After a round trip through a parcel, the copy keeps its path and still has a bitmap.
		ImageItem copy = (ImageItem) parcelled(new Intent().putExtra("item", item)).getSerializableExtra("item");
		assertEquals(item.getPath(), copy.getPath());
		assertNotNull(copy.getBitmap());
	}

	/** The preview opens at the tapped picture and deletes it alone (an inquiry closed before hears the delete no more). */
	@Test
	public void previewOpensAtTheTappedPictureAndDeletesIt() throws Exception {
		// An inquiry screen is created and destroyed first, so the delete later must not reach it.
		Robolectric.buildActivity(FreeInquryActivity.class).setup().pause().stop().destroy();
		FreeInquryActivity inquiry = pickThree();
		// The three names are kept to compare against after the delete.
		List<String> three = picked();
		((LinearLayout) inquiry.findViewById(R.id.ll_pictures)).getChildAt(1).performClick();
		// Tapping child 1 opens the preview at the second picture, shown as 2/3.
		PicturePreviewActivity preview = (PicturePreviewActivity) follow(nextStarted());
		assertEquals("2/3", title(preview));

		// The right bar icon deletes the current picture; settle lets the delete reach the other
		// screens.
		bar(preview, R.id.iv_right).performClick();
		settle();
		// Only the middle picture goes, and the first and third remain.
		assertEquals(Arrays.asList(three.get(0), three.get(2)), picked());
		assertEquals("2/2", title(preview));
		preview.findViewById(R.id.btn_ok).performClick();
		back(preview, inquiry);
		// There were four children before and three now, so the row lost exactly one picture.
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
		bar(preview, R.id.iv_right).performClick();
		settle();
		// The preview opens at the first picture, so the delete drops picture 0 and leaves 1 and
		// 2.
		assertEquals(three.subList(1, 3), picked());
		// The album's button follows the delete: 2 of the limit of 3.
		assertEquals("2/3完成", text(album, R.id.btn_ok));
	}

	/** The free inquiry's two pictures in the chat, tapped: the gallery opens full screen at that picture, its dot follows the swipe. */
	@Test
	public void picturesOpenFullScreenAtTheTappedOne() throws Exception {
		login("13800000001", "123456");
		FreeInquryActivity inquiry = open(FreeInquryActivity.class);
		inquiry.findViewById(R.id.tv_prompt_photo).performClick();
		// albumReturns hands the inquiry two new picture files as the album's result.
		albumReturns(inquiry, nextStarted(), picture(storage("DCIM/p1.jpg"), 40, 30), picture(storage("DCIM/p2.jpg"), 40, 30));
		type(inquiry, R.id.et_shortcut, "皮疹");
		type(inquiry, R.id.et_desc, "手臂起红疹三天。");
		// The right bar text submits the inquiry; settle lets the post finish so that the chat
		// screen is started.
		bar(inquiry, R.id.tv_right).performClick();
		settle();
		ActivityController<FastInquryActivity> chat = Robolectric.buildActivity(FastInquryActivity.class, nextStarted()).setup();
		// Half a second lets the chat show its first message.
		advance(500);
		GridView grid = (GridView) row(chat.get(), R.id.ptrl_message, 0).findViewById(R.id.cgv_pictures);
		// The view for position 1 is built straight from the adapter, so the tap does not depend
		// on laid-out children.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_image).performClick();
		Intent full = nextStarted();
		// Both pictures are passed to the gallery, not only the tapped one.
		assertEquals(2, full.getStringArrayListExtra("imgList").size());
		GalleryActivity gallery = (GalleryActivity) follow(full);
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.vp_photos);
		// The pager opens on the tapped index 1 with the same dot highlighted; moving to 0 moves
		// the dot with it.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, greenDot(gallery));
		pager.setCurrentItem(0);
		assertEquals(0, greenDot(gallery));
		chat.pause().stop().destroy();
	}
}
