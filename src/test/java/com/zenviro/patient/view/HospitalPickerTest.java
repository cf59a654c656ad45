/*
 * Walks the province, city, district and hospital pickers, choosing each by item text and
 * following each started intent into the next screen. Once the hospital is picked, each screen's
 * result is handed back one level with back(child, parent), innermost first. That way the chosen
 * hospital reaches the province screen as its result extra and that screen finishes. The
 * loading-dialog check runs right after opening the district and hospital screens.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HospitalPickerTest extends AppTest {

	/** The loading dialog was shown in the screen's window (a device refuses one without a window token). */
	static void loadingDialogHasWindow() {
		// The latest dialog is read, so this must run before any other dialog is shown.
		assertNotNull(ShadowDialog.getLatestDialog().getWindow().getAttributes().token);
	}

	@Test
	public void provinceCityDistrictHospitalReturnsTheHospital() throws Exception {
		login("13800000001", "123456");
		Activity province = open(SelectProvinceActivity.class);
		pick((ListView) province.findViewById(R.id.lv), "广东省");
		Activity city = follow(nextStarted());
		pick((ListView) city.findViewById(R.id.lv), "广州市");
		Activity district = follow(nextStarted());
		loadingDialogHasWindow();
		pick((ListView) district.findViewById(R.id.lv), "越秀区");
		Activity hospital = follow(nextStarted());
		loadingDialogHasWindow();
		pick((ListView) hospital.findViewById(R.id.lv), "中山大学附属第二医院");
		// The order matters: the hospital's result must reach the district before the district's
		// result can reach the city, and so on up to the province.
		back(hospital, district);
		back(district, city);
		back(city, province);
		assertEquals("中山大学附属第二医院", shadowOf(province).getResultIntent().getStringExtra("hospital"));
		assertTrue(province.isFinishing());
	}
}
