/*
 * Builds the discover screen: a header showing only its title, and a list of four rows, each an
 * icon and title taken from the parallel arrays iconIds and titles. buildRows turns each index
 * into a map that SimpleAdapter binds into the row layout, and tapping a row opens the activity
 * chosen by its position. Row order therefore ties the arrays and the switch in onItemClick
 * together, so reordering one means reordering the others.
 */
package com.zenviro.patient.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.view.BlogCategoryActivity;
import com.zenviro.patient.view.ExpertEducationActivity;
import com.zenviro.patient.view.HealthSecretActivity;
import com.zenviro.patient.view.MedicineQueryStartActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现模块
 * 
 */
public class FoundFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private ListView foundList;
	private RelativeLayout backIcon;
	private TextView titleView, rightView;
	/**
	 * Drawable resource ids; buildRows makes one row per entry, so this length sets the row count.
	 */
	private int[] iconIds = new int[] { R.drawable.ic_found_advice,
			R.drawable.ic_found_blog, R.drawable.ic_found_secretary,
			R.drawable.ic_found_medicine, };
	/**
	 * Must hold at least as many entries as iconIds, since buildRows indexes both by the same i.
	 */
	private String[] titles = new String[] { "专家教育", "病友群", "健康小秘书", "药品查询" };

	@Override
	public int getLayoutId() {
		return R.layout.fragment_found;
	}

	@Override
	public void initViews() {
		backIcon = (RelativeLayout) findView(R.id.rl_back_icon);
		titleView = (TextView) findView(R.id.tv_title);
		rightView = (TextView) findView(R.id.tv_right);
		foundList = (ListView) findView(R.id.lv_found);
	}

	@Override
	public void initData() {
		foundList.setOnItemClickListener(this);
	}

	@Override
	public void initListeners() {
		// The shared header's back button and right text are hidden, leaving only the title.
		backIcon.setVisibility(View.GONE);
		titleView.setText("发现");
		rightView.setVisibility(View.GONE);
		// The from keys and to ids pair by index: "drawable" fills iv_left, where SimpleAdapter
		// treats the Integer as a resource id, and "title" fills tv_setting.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), buildRows(),
				R.layout.fragment_me_item, new String[] { "drawable", "title" },
				new int[] { R.id.iv_left, R.id.tv_setting });
		foundList.setAdapter(adapter);
	}

	private List<Map<String, Object>> buildRows() {
		List<Map<String, Object>> foundData = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < iconIds.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("drawable", iconIds[i]);
			map.put("title", titles[i]);
			foundData.add(map);
		}
		return foundData;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = null;
		// Position matches the index in iconIds and titles; positions past 3 fall to default and
		// do nothing.
		switch (position) {
		case 0:
			// 专家教育
			intent = new Intent(context, ExpertEducationActivity.class);
			startActivity(intent);
			break;
		case 1:
			// 病友群
			intent = new Intent(context, BlogCategoryActivity.class);
			startActivity(intent);
			break;
		case 2:
			// 健康小秘书
			intent = new Intent(context, HealthSecretActivity.class);
			startActivity(intent);
			break;
		case 3:
			// 药品查询
			intent = new Intent(context, MedicineQueryStartActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
