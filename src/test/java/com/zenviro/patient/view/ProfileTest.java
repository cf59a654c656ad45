/*
 * Checks that the profile editor saves name, sex and area and shows them again. It also checks
 * that an account with no gender gets a blank sex field, which blocks saving. The second test
 * writes a changed copy of ZenviroServer's seed data to a temp file and starts the server on it
 * before logging in.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ProfileTest extends AppTest {

	@Test
	public void editedProfileIsSavedAndShownAgain() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		main.findViewById(R.id.rb_me).performClick();
		settle();
		main.findViewById(R.id.tv_modify).performClick();
		Activity info = follow(nextStarted());
		assertEquals("男", text(info, R.id.tv_sex));
		type(info, R.id.et_currentname, "陈大明");
		info.findViewById(R.id.rl_detail_sex).performClick();
		// The sex choice appears in a popup window, so the female option is found in Robolectric's
		// latest popup rather than in the activity.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tv_female).performClick();
		info.findViewById(R.id.rl_detail_area).performClick();
		Activity province = follow(nextStarted());
		// Picking a province starts the city list; after a city is picked, both lists are backed
		// out to reach the editor, which joins the two names with " - ".
		pick((ListView) province.findViewById(R.id.lv), "浙江省");
		Activity city = follow(nextStarted());
		pick((ListView) city.findViewById(R.id.lv), "杭州市");
		back(city, province);
		back(province, info);
		assertEquals("浙江省 - 杭州市", text(info, R.id.tv_area));
		bar(info, R.id.tv_right).performClick();
		settle();
		back(info, main);
		assertEquals("姓名：陈大明\n电话：13800000001", text(main, R.id.tv_info));
		main.findViewById(R.id.tv_modify).performClick();
		Activity again = follow(nextStarted());
		assertEquals("陈大明|女|浙江省 - 杭州市", text(again, R.id.et_currentname) + "|" + text(again, R.id.tv_sex) + "|"
				+ text(again, R.id.tv_area));
	}

	@Test
	public void missingGenderIsShownBlankNotFemale() throws Exception {
		// the server, started again on a copy of its seed data, knows no gender for this account
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/com/zenviro/server/seed.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement user : seed.getAsJsonArray("users")) {
			// Only the account logged in below loses its gender; the other users keep theirs.
			if ("13800000003".equals(user.getAsJsonObject().get("cellphone").getAsString())) {
				user.getAsJsonObject().remove("gender");
			}
		}
		File file = File.createTempFile("seed", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
		System.setProperty("zenviro.seed", file.getPath());
		try {
			ZenviroServer.start(0);
		} finally {
			// Clearing the property in finally keeps the copied seed from reaching later starts,
			// even if start throws.
			System.clearProperty("zenviro.seed");
		}
		Activity main = follow(login("13800000003", "123456"));
		main.findViewById(R.id.rb_me).performClick();
		settle();
		main.findViewById(R.id.tv_modify).performClick();
		Activity info = follow(nextStarted());
		// A missing gender shows as empty text, not as 女.
		assertEquals("", text(info, R.id.tv_sex));
		bar(info, R.id.tv_right).performClick();
		// No settle comes before this check, so the refusal is raised on the screen by the blank
		// field.
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
	}
}
