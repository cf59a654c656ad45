/*
 * Gives the app's Robolectric tests a shared base. Before each test the server is started and
 * static state is reset, and after each test the server is stopped. Static helpers drive screens
 * as a user would. Most helpers end with settle, which runs the main looper until no thread named
 * http-call is alive and nothing is queued, so a step's network answers are applied before the
 * next assertion. Intents between screens are copied through a Parcel, and views are found by id
 * or by exact shown text.
 */
package com.zenviro.patient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenviro.patient.domain.ImageItem;
import com.zenviro.patient.util.OfflineNoticeManager;
import com.zenviro.patient.util.PrefsStore;
import com.zenviro.patient.view.AlbumActivity;
import com.zenviro.patient.view.LoginActivity;
import com.zenviro.server.ZenviroServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: a fresh server replacement on a loopback port for each test, the host's looper, and the
 * user's gestures. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startServer() throws Exception {
		// JUnit does not fix the order of @Before methods, so startServer and resetStatics must
		// not depend on each other.
		ZenviroServer.start(0);
		ServerImageDownloader.install(RuntimeEnvironment.getApplication());
	}

	/** The statics that outlive a test in the sandbox start as at a fresh start of the app. */
	@Before
	public void resetStatics() {
		OfflineNoticeManager.canShow = true;
		// A fresh list for each test, because albumReturns and AlbumActivity add to it.
		AlbumActivity.selectedItems = new ArrayList<ImageItem>();
		AlbumActivity.buckets = null;
		WXAPIFactory.lastRequest = null;
		JPushInterface.resumePush(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		// @After runs even when a test fails, so the server is always stopped before the next test
		// starts.
		ZenviroServer.stop();
	}

	/** Runs the main looper until no HTTP call is in flight and nothing is due (10 s at most). */
	public static void settle() {
		// The 10-second limit ends the loop without failing, so a test that needs a result must
		// check for it itself.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// with no call running, every answer is queued already (a call started by the last idle may be over by now)
			boolean quiet = !httpInFlight();
			if (quiet && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			// idle runs everything due on the looper, including answers posted by calls that have
			// finished.
			shadowOf(Looper.getMainLooper()).idle();
			// Sleeping only while a call runs gives that thread time to finish. When only the
			// looper is busy, the loop goes round again at once.
			if (!quiet) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/** Moves the main looper's clock on (delayed tasks run), then settles. */
	public static void advance(long millis) {
		// idleFor moves the paused looper's clock, so tasks posted with a delay of up to millis
		// run. settle then waits for any calls those tasks start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	/** Waits (10 s at most) until another thread, e.g. a java.util.Timer of the app, has done its part. */
	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Unlike settle, this does not run the main looper, so the condition must be met by
		// another thread.
		while (!done.getAsBoolean()) {
			assertTrue("still waiting after 10 s", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	private static boolean httpInFlight() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Relies on the app naming its request threads http-call. Threads with other names are
			// not waited for.
			if (t.getName().equals("http-call") && t.isAlive()) {
				return true;
			}
		}
		return false;
	}

	public static <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup drives the activity through create, start and resume until it is visible. settle
		// then applies the answers to any requests it made while starting.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		settle();
		return c.get();
	}

	/** Logs in through LoginActivity as a user would (a one-doctor account of the seed data); returns its next screen. */
	public static Intent login(String phone, String password) {
		typeLogin(phone, password);
		// Null when the login started no screen.
		return nextStarted();
	}

	/** Types phone and password into LoginActivity and taps 登录; returns the login screen. */
	public static LoginActivity typeLogin(String phone, String password) {
		LoginActivity screen = open(LoginActivity.class);
		type(screen, R.id.et_username, phone);
		type(screen, R.id.et_password, password);
		screen.findViewById(R.id.btn_login).performClick();
		settle();
		return screen;
	}

	/** The next activity the app started (null if none). */
	public static Intent nextStarted() {
		// Takes the intent off Robolectric's queue, so a second call returns the next one, or
		// null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the activity the app started, with the intent as the system hands it over (its extras through a Parcel). */
	@SuppressWarnings("unchecked")
	public static Activity follow(Intent intent) throws ClassNotFoundException {
		// Needs an explicit intent, because its component names the class to open.
		return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), parcelled(intent));
	}

	/** The finished screen hands its result, through a Parcel as the system does, to the screen that started it. */
	public static void back(Activity finished, Activity caller) {
		// finished.getIntent() identifies the request the caller made. A null result intent stays
		// null through parcelled.
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				parcelled(shadowOf(finished).getResultIntent()));
		settle();
	}

	/** A copy of the intent made through a Parcel, as the system passes intents between screens (null stays null). */
	public static Intent parcelled(Intent intent) {
		if (intent == null) {
			return null;
		}
		Parcel p = Parcel.obtain();
		intent.writeToParcel(p, 0);
		// Writing leaves the position at the end, so the Parcel is rewound before the copy is
		// read.
		p.setDataPosition(0);
		// The copy is rebuilt from bytes, so extras cannot rely on sharing objects with the
		// sender, just as between real screens.
		Intent copy = Intent.CREATOR.createFromParcel(p);
		p.recycle();
		return copy;
	}

	/** The app's own preferences. */
	public static PrefsStore prefs() {
		return new PrefsStore(RuntimeEnvironment.getApplication());
	}

	/** The first shown view under root showing exactly this text (null if none). */
	public static View withText(View root, String text) {
		// isShown is false when the view or any ancestor is not visible or not attached, so hidden
		// subtrees are skipped whole.
		if (!root.isShown()) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		// Searches depth-first in child order and the first exact match wins. For a view that is
		// not a group, the loop ends at once.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = withText(((ViewGroup) root).getChildAt(i), text);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	/** Gives the screen a view built in code as its content; checks it is the one shown and searched. */
	public static void assertBuiltViewBecomesContent(Activity screen) {
		TextView built = new TextView(screen);
		built.setId(R.id.tv_name);
		screen.setContentView(built);
		assertSame(built, screen.findViewById(R.id.tv_name));
		// Checks that the content sits as the first child of base_content in the window, so the
		// screens' shared layout wraps whatever setContentView is given.
		assertSame(built, ((ViewGroup) screen.getWindow().getDecorView().findViewById(R.id.base_content)).getChildAt(0));
	}

	/** Taps the shown view under root showing this text, then settles. */
	public static void tap(View root, String text) {
		View v = withText(root, text);
		// Fails the test, naming the text, when no shown view matches.
		assertNotNull("nothing shows " + text, v);
		v.performClick();
		settle();
	}

	/** Taps the view showing this text in the dialog shown last. */
	public static void tapDialog(String text) {
		// A dialog must have been shown already; ShadowDialog.getLatestDialog gives the most
		// recent one.
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
	}

	/** Taps row position of a list (its header rows count); returns the screen the app started (null if none). */
	public static Intent tapRow(ListView list, int position) {
		// Does not settle, so any requests the tap starts are still pending when it returns.
		shadowOf(list).performItemClick(position);
		return nextStarted();
	}

	/** Taps the row of a list whose item shows this text. */
	public static void pick(ListView list, String item) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Items are compared through String.valueOf, which means their toString, and header
			// rows take positions too.
			if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				shadowOf(list).performItemClick(i);
				settle();
				return;
			}
		}
		throw new AssertionError("no row " + item);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of a view in the screen's content (else in its title bar). */
	public static String text(Activity screen, int id) {
		View v = screen.findViewById(id);
		// Falls back to the decor view when the id is outside the content, as for the title bar.
		return ((TextView) (v != null ? v : bar(screen, id))).getText().toString();
	}

	/** A view of the title bar the screens share (outside the screen's own layout). */
	public static View bar(Activity screen, int id) {
		return screen.getWindow().getDecorView().findViewById(id);
	}

	/** The title the title bar shows. */
	public static String title(Activity screen) {
		return ((TextView) bar(screen, R.id.tv_title)).getText().toString();
	}

	/** Types text into a field of the screen (in place of what it showed), then settles. */
	public static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
		settle();
	}

	/** A finger drag over the view by dy pixels (> 0 down, < 0 up) from its middle, slow enough not to fling, then
	 * settles; true if it started a pull-to-refresh (its label shows). The window is in touch mode first, as the system
	 * puts it when a finger touches the screen. */
	public static boolean drag(View v, float dy) {
		v.getViewRootImpl().touchModeChanged(true);
		settle();
		long t = SystemClock.uptimeMillis();
		// The drag is centred on the view. For a 900-pixel-tall view and dy 300, it starts at y
		// 300 and ends at 600, in five moves of 60 pixels one second apart.
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f - dy / 2;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, x, y + dy, 0));
		// Read before settling, because settling may finish the refresh and hide the label.
		boolean pulled = v instanceof PullToRefreshBase && ((PullToRefreshBase<?>) v).getLoadingLayoutProxy().isShown();
		settle();
		return pulled;
	}

	/** Drags a pull-to-refresh view again and again, as a user scrolls it to its edge and pulls there, until it starts
	 * to refresh (30 drags at most). */
	private static void pull(PullToRefreshBase<?> ptr, float dy) {
		// Returns without failing if 30 drags start no refresh.
		for (int i = 0; i < 30; i++) {
			if (drag(ptr, dy)) {
				return;
			}
		}
	}

	public static void pullDown(PullToRefreshBase<?> ptr) {
		// Each drag covers a third of the view's height downward; pullUp uses the same distance
		// upward.
		pull(ptr, ptr.getHeight() / 3f);
	}

	public static void pullUp(PullToRefreshBase<?> ptr) {
		pull(ptr, -ptr.getHeight() / 3f);
	}

	/** The list inside a pull-to-refresh list. */
	public static ListView list(Activity screen, int id) {
		return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	/** Item i of a pull-to-refresh list (after its header rows), drawn as the list draws it. */
	public static View row(Activity screen, int listId, int i) {
		ListView lv = list(screen, listId);
		// Returns a fresh view built by the adapter rather than the one on screen, at the position
		// after the header rows.
		return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
	}

	/** The items of a pull-to-refresh list, without its header and footer rows. */
	public static int rows(Activity screen, int listId) {
		ListView lv = list(screen, listId);
		// Header and footer rows are part of the adapter's count, so both are subtracted.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** A path under the phone's external storage. */
	public static String storage(String name) {
		return Environment.getExternalStorageDirectory() + "/" + name;
	}

	/** A real JPEG of this size written to path (folders made); returns the path. */
	public static String picture(String path, int width, int height) throws Exception {
		// Creates any missing folders, and try-with-resources closes the file even if compressing
		// fails.
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(path)) {
			// A blank bitmap compressed at quality 90 gives real JPEG bytes.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return path;
	}

	/** The album screen the caller started comes back with these pictures chosen, as AlbumActivity leaves them. */
	public static void albumReturns(Activity caller, Intent album, String... paths) {
		for (String path : paths) {
			ImageItem item = new ImageItem();
			item.setPath(path);
			item.setBucketId("camera");
			// Added to the static list that resetStatics replaces before each test.
			AlbumActivity.selectedItems.add(item);
		}
		// The caller receives result code 561 and an "ok" extra, as the album's result.
		shadowOf(caller).receiveResult(album, 561, new Intent().putExtra("ok", "ok"));
		settle();
	}

	/** The dot of a gallery that is green (-1 if none). */
	public static int greenDot(Activity gallery) {
		LinearLayout dots = gallery.findViewById(R.id.ll_dots);
		for (int i = 0; i < dots.getChildCount(); i++) {
			// Compares the resource the background drawable was created from with dot_green.
			if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.dot_green) {
				return i;
			}
		}
		return -1;
	}

	/** The intent EducationClickListener builds for an education item. */
	public static Intent educationItem(Class<?> screen, int eduid, int type) {
		// Uses the same keys and value types as HomeEducationClickListener, with all three counts
		// at 0 and without FLAG_ACTIVITY_NEW_TASK.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("eduid", String.valueOf(eduid))
				.putExtra("type", type).putExtra("commentCount", 0).putExtra("priaseCount", 0).putExtra("clickCount", 0);
	}

	/** Runs the action with System.exit blocked; returns how many times it was called. */
	@SuppressWarnings("removal")
	public static int exitsOn(Runnable action) {
		// A one-element array holds the count, because the anonymous class cannot assign to a
		// local variable.
		int[] exits = {0};
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allowing every other permission lets the action run normally; only exit is
			// intercepted.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits[0]++;
				// Throwing stops the exit, so the JVM keeps running while the exception unwinds
				// the action.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
		} catch (SecurityException e) {
			// the blocked System.exit
		} finally {
			// Restored in finally, so the previous manager comes back even if the action throws
			// something else.
			System.setSecurityManager(before);
		}
		return exits[0];
	}
}
