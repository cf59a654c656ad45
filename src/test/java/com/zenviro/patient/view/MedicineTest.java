/*
 * Drives the medicine lookup screens after logging in: the start screen's search box, typing a
 * keyword, the result list, and a chosen medicine's detail page. search is the shared step for
 * both search tests, and it returns the result list only after time is advanced so the rows are
 * laid out.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;

import org.junit.Test;

public class MedicineTest extends AppTest {

	/**
	 * Callers read counts from the returned list's adapter, but they can only touch child row
	 * views after the advance below has run.
	 */
	static ListView search(Activity query, String keyword) {
		type(query, R.id.et_search, keyword);
		advance(20); // the next frame lays the list out
		return (ListView) query.findViewById(R.id.lv_search_result);
	}

	@Test
	public void searchAndOpenAMedicine() throws Exception {
		login("13800000001", "123456");
		Activity start = open(MedicineQueryStartActivity.class);
		assertEquals("药品查询", title(start));
		start.findViewById(R.id.ll_search_outer).performClick();
		advance(400);
		Activity query = follow(nextStarted());
		ListView list = search(query, "阿");
		// The keyword matches two medicines, and the second of them, at row 1, is the one opened
		// below.
		assertEquals(2, list.getAdapter().getCount());
		Activity detail = follow(tapRow(list, 1));
		assertEquals("阿托伐他汀钙片|阿托伐他汀钙片|华南制药有限公司|高胆固醇血症、冠心病。", title(detail) + "|"
				+ text(detail, R.id.tv_ypmc) + "|" + text(detail, R.id.tv_sccj) + "|" + text(detail, R.id.tv_syz));
	}

	@Test
	public void aRefusedSearchEmptiesTheShownList() throws Exception {
		login("13800000001", "123456");
		Activity query = open(MedicineQueryActivity.class);
		assertEquals(1, search(query, "二甲").getAdapter().getCount());
		ListView list = search(query, " "); // the server refuses a blank keyword (status 0)
		// The list has no child rows and the empty view is visible, so the earlier single result
		// was cleared rather than kept on screen.
		assertEquals(0, list.getChildCount());
		assertEquals(View.VISIBLE, query.findViewById(R.id.tv_empty).getVisibility());
	}

	@Test
	public void aViewTheScreenBuiltBecomesItsContent() {
		login("13800000001", "123456");
		assertBuiltViewBecomesContent(open(MedicineQueryActivity.class));
	}
}
