/*
 * Tests the login screen in three cases. An account with one bound doctor goes straight to the
 * main screen, and a wrong password shows the hint and starts nothing. An account with several
 * doctors shows a picker; the choice is saved and reused when login opens again. resetElsewhere
 * changes the password through the server's SMS reset calls between the picker appearing and the
 * choice. The login sent for the chosen doctor is then refused, and no credentials are saved.
 */
package com.zenviro.patient.view;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	@Test
	public void loginWithOneDoctorOpensMain() {
		assertEquals(MainActivity.class.getName(), login("13800000001", "123456").getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsHintAndStaysOnLogin() {
		LoginActivity screen = typeLogin("13800000001", "654321");
		// No activity was started, so the app stayed on the login screen.
		assertNull(nextStarted());
		assertEquals(screen.getString(R.string.user_or_pass_error), text(screen, R.id.tv_hint_error));
	}

	@Test
	public void severalDoctorsPickOneThenStoredLoginGoesStraightOn() {
		typeLogin("13800000002", "123456");
		pickDoctor(1);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The chosen doctor's id is saved as appid; row 1 is expected to be 1003.
		assertEquals("1003", prefs().get("appid", String.class));

		// Reopening login with the saved credentials starts the main screen without typing.
		open(LoginActivity.class);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void chosenDoctorLoginRefusedStoresNoCredentials() throws Exception {
		typeLogin("13800000002", "123456");
		// The password changes after the picker is shown but before a doctor is chosen, so the
		// login sent for the choice uses the old one.
		resetElsewhere("13800000002", "999999");
		pickDoctor(0);
		assertNull(nextStarted());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(prefs().get("password", String.class));
		assertNull(prefs().get("cellphone", String.class));
	}

	private static void pickDoctor(int row) {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ListView doctors = (ListView) picker.findViewById(R.id.lv);
		// A row view is built from the adapter and passed with the row as both position and id.
		doctors.performItemClick(doctors.getAdapter().getView(row, null, doctors), row, row);
		// Only the positive button submits the choice; settle() lets its login request finish.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Another device resets the password through the server's forgot-password calls. */
	static void resetElsewhere(String phone, String password) throws IOException, org.json.JSONException {
		// The three calls must run in this order: send the SMS code, trade that code for an access
		// key returned in the success field, then set the new password with that key.
		post("/register/appsendsms", "cellphone=" + phone);
		String key = new JSONObject(post("/register/getbackpass", "cellphone=" + phone + "&code="
				+ ZenviroServer.lastSmsCode(phone))).getString("success");
		post("/register/setpass", "accesskey=" + key + "&newpass=" + password);
	}

	private static String post(String path, String form) throws IOException {
		// setDoOutput turns the request into a POST of the form body. Reading the input stream
		// returns the reply as UTF-8 text, and an error status makes getInputStream throw
		// IOException.
		HttpURLConnection c = (HttpURLConnection) new URL(ZenviroServer.baseUrl() + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(UTF_8));
		return new String(c.getInputStream().readAllBytes(), UTF_8);
	}
}
