/*
 * Checks the splash screen: the first run goes through the guide to login, later runs go straight
 * to login, and a newer version is offered, downloaded with progress and installed. It also covers
 * a failed version check, no network, and an indented version XML. Two shadows adjust Robolectric
 * so the splash sees what a device gives, and SizedDownloads keeps every cursor it returns so the
 * test can check each one was closed.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.VersionInServer;
import com.zenviro.patient.util.StringStreamUtils;
import com.zenviro.patient.xml.XmlParser;
import com.zenviro.server.ZenviroServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = {SplashTest.FileEnvironment.class, SplashTest.SizedDownloads.class})
public class SplashTest extends AppTest {

	/** Robolectric makes a folder of each public directory asked for, even of a file path (the update package); a device does not. */
	@Implements(Environment.class)
	public static class FileEnvironment extends ShadowEnvironment {
		@Implementation
		protected static File getExternalStoragePublicDirectory(String type) {
			// new File only builds a path, so nothing is created there and a file can later be
			// written at that path.
			return new File(Environment.getExternalStorageDirectory(), type);
		}
	}

	/** Robolectric's download cursor gives the sizes only through getLong; a device's through getInt too. */
	@Implements(DownloadManager.class)
	public static class SizedDownloads extends ShadowDownloadManager {
		/**
		 * The list is static and shared by all tests, so a test that reads it clears it first.
		 */
		static final List<Cursor> given = new ArrayList<Cursor>();

		@Implementation
		protected Cursor query(DownloadManager.Query query) {
			Cursor c = super.query(query);
			MatrixCursor sized = new MatrixCursor(new String[] {DownloadManager.COLUMN_STATUS,
					DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
			// Status and both sizes are copied row by row into a MatrixCursor, whose getInt and
			// getLong both read the stored numbers.
			while (c.moveToNext()) {
				sized.addRow(new Object[] {c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)),
						c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)),
						c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))});
			}
			given.add(sized);
			return sized;
		}
	}

	@Test
	public void firstRunShowsGuideThenLogin() throws Exception {
		open(SplashActivity.class);
		// Advancing 2500 ms lets the splash start its next screen.
		advance(2500);
		GuideActivity guide = (GuideActivity) follow(nextStarted());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		// Each child of the pager gets a left swipe, since which child shows page 4 is not looked
		// up.
		pager.setCurrentItem(4);
		for (int i = 0; i < pager.getChildCount(); i++) {
			swipeLeft(pager.getChildAt(i));
		}
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		// The second start skips the guide, so the first run was remembered.
		open(SplashActivity.class);
		advance(2500);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void swipeOnTheLastGuidePageOpensLoginOnce() throws Exception {
		open(SplashActivity.class);
		advance(2500);
		GuideActivity guide = (GuideActivity) follow(nextStarted());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		pager.setCurrentItem(4, false);
		settle();
		float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves of 6 pixels every 10 ms add up to a slow 60-pixel drag to the left.
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x - i * 6, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x - 60, y, 0));
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The same swipe starts no second login.
		assertEquals(null, nextStarted());
	}

	@Test
	public void newerVersionDownloadsWithProgressAndInstalls() {
		ZenviroServer.setVersionCode(2);
		SizedDownloads.given.clear();
		SplashActivity splash = open(SplashActivity.class);
		tapDialog("更新");
		ShadowDownloadManager downloads = shadowOf(splash.getSystemService(DownloadManager.class));
		DownloadManager.Request request = downloads.getRequest(splash.downloadId);
		// The requested file name carries the version 2 set above.
		assertTrue(shadowOf(request).getUri().toString().endsWith("/files/ExamplePatient_2.apk"));

		shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
		shadowOf(request).setTotalSize(2 * 1024 * 1024);
		// Half of 2 MiB is shown as 1.00M/2.00M and 50%.
		shadowOf(request).setBytesSoFar(1024 * 1024);
		// Notifying DOWNLOAD_URI makes the screen query the download again and update its
		// progress.
		splash.getContentResolver().notifyChange(SplashActivity.DOWNLOAD_URI, null);
		settle();
		assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
		assertEquals("1.00M/2.00M    50%", text(splash, R.id.tv_progress));
		for (Cursor c : SizedDownloads.given) {
			assertTrue(c.isClosed());
		}

		splash.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
		settle();
		assertEquals("\u793a\u4f8b\u533b\u751f\u52a9\u624b\u6b63\u5728\u4e0b\u8f7d", ShadowToast.getTextOfLatestToast());
		splash.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, splash.downloadId));
		settle();
		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The id a new splash reads equals lastDownloadId in prefs.
		assertEquals((long) (Long) prefs().get("lastDownloadId", Long.class), open(SplashActivity.class).downloadId); // the next start reads the id kept
	}

	@Test
	public void failedCheckClosesTheAppAndNoNetworkShowsDialog() {
		ZenviroServer.stop();
		// With the server stopped, the version check fails and the splash finishes after a network
		// error toast.
		assertTrue(open(SplashActivity.class).isFinishing());
		assertEquals("网络错误，请稍候重试！", ShadowToast.getTextOfLatestToast());

		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		open(SplashActivity.class);
		assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "网络异常") != null);
	}

	@Test
	public void indentedVersionXmlKeepsEachValue() throws Exception {
		VersionInServer version = new VersionInServer();
		// The tabs and newlines between tags do not reach the values: versionCode reads 2 and url
		// the bare address.
		XmlParser.parse(StringStreamUtils.toInputStream(
				"<update>\n\t<versionCode>2</versionCode>\n\t<url>http://h/a.apk</url>\n</update>\n"), version);
		assertEquals("2", version.getVersionCode());
		assertEquals("http://h/a.apk", version.getUrl());
	}

	private static void swipeLeft(View v) {
		// Down at x 400 and up at x 100 is a 300-pixel left fling in 50 ms.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 300, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 300, 0));
	}
}
