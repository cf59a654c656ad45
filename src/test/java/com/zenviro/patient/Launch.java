/*
 * Runs the app from its splash screen inside Robolectric and follows each activity it starts, one
 * after another. It then prints the server it used and the last screen reached, with that screen's
 * title if it has one. The image loader is reinstalled first so that pictures come from the same
 * server.
 */
package com.zenviro.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenviro.patient.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: launches SplashActivity in Robolectric against the server in zenviro.server and prints the screen reached. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		System.out.println("Server: " + System.getProperty("zenviro.server"));
		ServerImageDownloader.install(RuntimeEnvironment.getApplication());
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Stops after at most ten hops, so a chain of screens that keeps starting new ones still
		// ends.
		for (int step = 0; step < 10; step++) {
			// Advancing the main looper five seconds lets delayed posts, such as a splash timer,
			// run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			// The real sleep gives background threads time to finish, and the second idle runs
			// what they posted back.
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
			// The loop ends when no activity was started, or when the started intent names no
			// component.
			if (next == null || next.getComponent() == null) {
				break;
			}
			screen = AppTest.follow(next);
		}
		TextView title = screen.findViewById(R.id.tv_title);
		System.out.println("Reached: " + screen.getClass().getSimpleName()
				+ (title != null ? " \"" + title.getText() + "\"" : ""));
	}
}
