/*
 * Search screen for medicines. Text changes go to MedicineQueryTextWatcher. searchMedicine sends
 * the stored token and the keyword through LoginTask, and MedicineQueryCallback handles the reply.
 * Results live in the medicines list, which is shared with the adapter and indexed by item clicks
 * that open MedicineDetailActivity. The list's empty view shows either a search hint or a
 * no-result message with an icon.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.Medicine;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.view.adapter.MedicineAdapter;

import java.util.ArrayList;
import java.util.List;

public class MedicineQueryActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private EditText searchInput;
	private TextView cancelView;
	private ListView resultList;
	private TextView emptyView;
	MedicineAdapter resultAdapter;

	/**
	 * Shared with resultAdapter and indexed by onItemClick. Both stay in step only while this list
	 * is changed in place rather than replaced.
	 */
	List<Medicine> medicines = new ArrayList<Medicine>();

	void searchMedicine(String keyword) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		// The token comes from the base class's helper store and goes with each search.
		params.put("token", helper.get("token", String.class));
		params.put("keyword", keyword);
		new LoginTask(this, "https://www.clinic-service.example/medicinfo/search",
				params, false, false, new MedicineQueryCallback(this))
				.sendRequest();
	}

	/**
	 * True shows the no-result text with a pill icon; false shows the search hint with no icon.
	 */
	void showEmptyHint(boolean showMissStatus) {
		if (showMissStatus) {
			emptyView.setText(R.string.no_search_result);
			Drawable leftDrawbale = getResources().getDrawable(
					R.drawable.ic_pill);
			// setCompoundDrawables uses the drawable's bounds as given, so without setBounds the
			// icon would draw at zero size.
			leftDrawbale.setBounds(0, 0, leftDrawbale.getMinimumWidth(),
					leftDrawbale.getMinimumHeight());
			emptyView.setCompoundDrawables(leftDrawbale, null, null, null);
		} else {
			emptyView.setText(R.string.hint_medicine_query);
			emptyView.setCompoundDrawables(null, null, null, null);
		}
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_medicine_query);
		setTitle(R.string.medicine_query);
		setRightTextVisible(false);
		setTitleBarHidden(true);
	}

	@Override
	protected void initData() {
		searchInput = (EditText) findViewById(R.id.et_search);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		resultList = (ListView) findViewById(R.id.lv_search_result);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		// The ListView shows this view whenever the adapter is empty, so both the hint and the
		// no-result message appear through it.
		resultList.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
		searchInput.addTextChangedListener(new MedicineQueryTextWatcher(this));
		cancelView.setOnClickListener(this);
		resultList.setOnItemClickListener(this);
	}

	@Override
	protected void initTitle() {
		showEmptyHint(false);
		resultAdapter = new MedicineAdapter(this, medicines);
		resultList.setAdapter(resultAdapter);
	}

	@Override
	public void onBackPressed() {
		finish();
		// Calling this right after finish swaps the default exit animation for the top-in/top-out
		// pair; the cancel button does the same.
		overridePendingTransition(R.anim.animation_top_in, R.anim.animation_top_out);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			overridePendingTransition(R.anim.animation_top_in, R.anim.animation_top_out);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent detailIntent = new Intent(this, MedicineDetailActivity.class);
		// Position maps straight into medicines because the adapter was built on that same list.
		Medicine medicine = medicines.get(position);
		detailIntent.putExtra("medicine", medicine);
		startActivity(detailIntent);
	}
}
