/*
 * Starts the disease-course service with prepared request parameters after a login. It waits until
 * the service stops itself, then checks that the server holds the record under that account.
 */
package com.zenviro.patient.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lidroid.xutils.http.RequestParams;
import com.zenviro.patient.AppTest;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DiseaseCourseServiceTest extends AppTest {

	@Test
	public void servicePostsItsParamsAndStops() throws Exception {
		login("13800000001", "123456");
		RequestParams params = new RequestParams();
		params.addBodyParameter("medicaltime", "2024-03-01");
		params.addBodyParameter("recorddesc", "后台保存的病程");
		params.addBodyParameter("medicaltype", "3");
		// The parameters travel inside the intent under the key params.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiseaseCourseService.class).putExtra("params", params);
		DiseaseCourseService service = Robolectric.buildService(DiseaseCourseService.class, intent).create().startCommand(0, 1).get();
		waitUntil(() -> {
			settle();
			// The service stopping itself is the signal that its post has finished.
			return shadowOf(service).isStoppedBySelf();
		});
		// The record is found by account and description; the server keeps the type under
		// medicatype, and the body value "3" comes back as the number 3.
		assertEquals(3, ZenviroServer.record("13800000001", "后台保存的病程").get("medicatype").getAsInt());
	}
}
