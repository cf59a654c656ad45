package com.zenviro.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zenviro.patient.view.LoginActivity;
import com.zenviro.server.ZenviroServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Base of the app's tests: a fresh server replacement on a loopback port for each test, and the host's looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startServer() throws Exception {
		ZenviroServer.start(0);
		ServerImageDownloader.install(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		ZenviroServer.stop();
	}

	/** Runs the main looper until no HTTP call is in flight and nothing is due (10 s at most). */
	public static void settle() {
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (!httpInFlight()) {
				shadowOf(Looper.getMainLooper()).idle();
				if (!httpInFlight()) {
					return;
				}
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Moves the main looper's clock on (delayed tasks run), then settles. */
	public static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	private static boolean httpInFlight() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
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
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		settle();
		return c.get();
	}

	/** Logs in through LoginActivity as a user would (a one-doctor account of the seed data); returns its next screen. */
	public static Intent login(String phone, String password) {
		LoginActivity screen = open(LoginActivity.class);
		((EditText) screen.findViewById(R.id.et_username)).setText(phone);
		((EditText) screen.findViewById(R.id.et_password)).setText(password);
		screen.findViewById(R.id.btn_login).performClick();
		settle();
		return nextStarted();
	}

	/** The next activity the app started (null if none). */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the activity the app started last, as the system would. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Intent intent) throws ClassNotFoundException {
		return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}
}
