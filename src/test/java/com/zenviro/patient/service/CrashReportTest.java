/*
 * Checks the crash path from end to end. The app's default uncaught-exception handler writes the
 * crash into one file under external storage and ends the process. The upload service, requested
 * at launch, sends that file to the server once and then removes it locally.
 */
package com.zenviro.patient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.zenviro.patient.AppTest;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class CrashReportTest extends AppTest {

	@Test
	public void crashLogIsWrittenAndUploadedOnceAtTheNextStart() throws Exception {
		// Storage is marked mounted so the log can go under the external directory checked below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The launch has already asked for the upload service, and its intent is kept so the
		// service can be started after the crash.
		Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PostCrashService.class.getName(), upload.getComponent().getClassName());
		// the handler the app installed ends the process once the log is written
		exitsOn(() -> Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom at the doctor's page")));
		File dir = new File(Environment.getExternalStorageDirectory(), "zenviro/patient/crash");
		File[] logs = dir.listFiles();
		// Exactly one file must exist, so a second write or a leftover log fails here.
		assertEquals(1, logs.length);
		assertTrue(new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8).contains("boom at the doctor's page"));

		// Only onCreate runs, so the upload has to begin from creation alone.
		Robolectric.buildService(PostCrashService.class, upload).create();
		waitUntil(() -> {
			settle();
			// The local log disappears once it is sent, and that marks the upload as done.
			return dir.listFiles().length == 0;
		});
		List<JsonObject> stored = ZenviroServer.stored("crashlogs");
		// A single stored entry shows the log went up once.
		assertEquals(1, stored.size());
		// The stored path is fetched back from the server to check that the crash text arrived.
		try (InputStream in = new URL(ZenviroServer.baseUrl() + "/" + stored.get(0).get("path").getAsString()).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("boom at the doctor's page"));
		}
	}
}
