package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.server.ZenviroServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ProfileTest extends AppTest {

	/** The intent of the screen the activity started for a result. */
	static Intent startedBy(Activity a) {
		return shadowOf(a).getNextStartedActivityForResult().intent;
	}

	/** Hands the result of a finished screen back to the one that started it. */
	static void back(Activity from, Activity to, Intent started) {
		shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		settle();
	}

	/** Taps the row showing this text. */
	static void pick(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				shadowOf(list).performItemClick(i);
				settle();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** A view of the shared title bar (outside the screen's own layout). */
	static TextView bar(Activity a, int id) {
		return (TextView) a.getWindow().getDecorView().findViewById(id);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void editedProfileIsSavedAndShownAgain() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		main.findViewById(R.id.rb_me).performClick();
		settle();
		main.findViewById(R.id.tv_modify).performClick();
		Intent infoIntent = startedBy(main);
		Activity info = follow(infoIntent);
		assertEquals("男", text(info, R.id.tv_sex));
		((EditText) info.findViewById(R.id.et_currentname)).setText("陈大明");
		info.findViewById(R.id.rl_detail_sex).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tv_female).performClick();
		info.findViewById(R.id.rl_detail_area).performClick();
		Intent provinceIntent = startedBy(info);
		Activity province = follow(provinceIntent);
		pick((ListView) province.findViewById(R.id.lv), "浙江省");
		Intent cityIntent = startedBy(province);
		Activity city = follow(cityIntent);
		pick((ListView) city.findViewById(R.id.lv), "杭州市");
		back(city, province, cityIntent);
		back(province, info, provinceIntent);
		assertEquals("浙江省 - 杭州市", text(info, R.id.tv_area));
		bar(info, R.id.tv_right).performClick();
		settle();
		back(info, main, infoIntent);
		assertEquals("姓名：陈大明\n电话：13800000001", text(main, R.id.tv_info));
		main.findViewById(R.id.tv_modify).performClick();
		Activity again = follow(startedBy(main));
		assertEquals("陈大明|女|浙江省 - 杭州市", text(again, R.id.et_currentname) + "|" + text(again, R.id.tv_sex) + "|"
				+ text(again, R.id.tv_area));
	}

	@Test
	public void missingGenderIsShownBlankNotFemale() throws Exception {
		// the server knows no gender for this account
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/com/zenviro/server/seed.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		seed.getAsJsonArray("users").get(2).getAsJsonObject().remove("gender");
		File file = File.createTempFile("seed", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
		System.setProperty("zenviro.seed", file.getPath());
		try {
			ZenviroServer.start(0);
		} finally {
			System.clearProperty("zenviro.seed");
		}
		Activity main = follow(login("13800000003", "123456"));
		main.findViewById(R.id.rb_me).performClick();
		settle();
		main.findViewById(R.id.tv_modify).performClick();
		Activity info = follow(startedBy(main));
		assertEquals("", text(info, R.id.tv_sex));
		bar(info, R.id.tv_right).performClick();
		assertEquals("内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}
