package com.zenviro.patient.view;

import static com.zenviro.patient.view.ProfileTest.bar;
import static com.zenviro.patient.view.ProfileTest.startedBy;
import static com.zenviro.patient.view.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;

import org.junit.Test;

public class MedicineTest extends AppTest {

	static ListView search(Activity query, String keyword) {
		((EditText) query.findViewById(R.id.et_search)).setText(keyword);
		settle();
		advance(20); // the next frame lays the list out
		return (ListView) query.findViewById(R.id.lv_search_result);
	}

	@Test
	public void searchAndOpenAMedicine() throws Exception {
		login("13800000001", "123456");
		Activity start = open(MedicineQueryStartActivity.class);
		assertEquals("药品查询", bar(start, R.id.tv_title).getText().toString());
		start.findViewById(R.id.ll_search_outer).performClick();
		advance(400);
		Activity query = follow(startedBy(start));
		ListView list = search(query, "阿");
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		Activity detail = follow(nextStarted());
		assertEquals("阿托伐他汀钙片|阿托伐他汀钙片|华南制药有限公司|高胆固醇血症、冠心病。", bar(detail, R.id.tv_title).getText() + "|"
				+ text(detail, R.id.tv_ypmc) + "|" + text(detail, R.id.tv_sccj) + "|" + text(detail, R.id.tv_syz));
	}

	@Test
	public void aRefusedSearchEmptiesTheShownList() throws Exception {
		login("13800000001", "123456");
		Activity query = open(MedicineQueryActivity.class);
		assertEquals(1, search(query, "二甲").getAdapter().getCount());
		ListView list = search(query, " "); // the server refuses a blank keyword (status 0)
		assertEquals(0, list.getChildCount());
		assertEquals(View.VISIBLE, query.findViewById(R.id.tv_empty).getVisibility());
	}
}
