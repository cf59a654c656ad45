/*
 * Lets the user type a keyword and look up doctors, showing matches in a list and opening a
 * doctor's detail page when one is tapped. Every text change resets which panels are visible, then
 * either sends a keyword query, whose reply goes to SearchMyDocCallback, or empties the result
 * list. The docs list is created once in initTitle and handed to DoctorListAdapter, so results
 * must be changed in place for the adapter to see them. A click counter lets only one detail page
 * open per visit, and onRestart re-arms it.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.DocInfo;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.DoctorListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchMyDocActivity extends BaseActivity implements TextWatcher,AdapterView.OnItemClickListener {

	private EditText etSearch;
	ListView lvSearchResult;
	private TextView tvCancel;
	TextView tvEmpty;
	TextView tvSelectDoctor;
	List<DocInfo> docs;
	DoctorListAdapter adapter;
	private RelativeLayout searchResultLayout,tagLayout,finishLayout;
	/**
	 * Counts list taps since the last restart; onItemClick acts only while it is zero.
	 */
	private int clickCount = 0;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_search_doc);
		setTitleBarHidden(true);

	}


	@Override
	public void afterTextChanged(Editable s) {
		// Each edit shows the tag, result and empty-text areas and hides the finish area, whatever
		// the text is.
		tagLayout.setVisibility(View.VISIBLE);
		searchResultLayout.setVisibility(View.VISIBLE);
		tvEmpty.setVisibility(View.VISIBLE);
		finishLayout.setVisibility(View.GONE);
		// Whitespace-only input counts as empty, so typing three spaces clears the list instead of
		// searching.
		if(s != null && !TextUtils.isEmpty(s.toString().trim()) && s.length() > 0){
			lvSearchResult.setVisibility(View.VISIBLE);
			searchDoctors(s.toString().trim());
		} else {
			tvEmpty.setText(R.string.search_doc);
			tvSelectDoctor.setVisibility(View.INVISIBLE);
			clearResults();
		}
	}

	/**
	 * Empties docs in place rather than replacing it, because the adapter holds this same list;
	 * the notify call then redraws the now empty list. The null checks cover calls made before
	 * initTitle has built the list and adapter.
	 */
	final void clearResults(){
		if(docs != null && docs.size() > 0){
			docs.clear();
		}
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initData() {
		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		etSearch = (EditText) this.findViewById(R.id.et_search);
		lvSearchResult = (ListView) findViewById(R.id.lv_search_result);
		tvEmpty = (TextView) findViewById(R.id.tv_empty);
		// The list shows tvEmpty by itself whenever its adapter has no rows; it starts hidden
		// here, and afterTextChanged shows it again on each edit.
		lvSearchResult.setEmptyView(tvEmpty);
		tvEmpty.setVisibility(View.GONE);
		UiUtils.focusAndShowKeyboard(etSearch);
		tvSelectDoctor = (TextView) findViewById(R.id.tv_select_docor);
		tvSelectDoctor.setText(R.string.select_bind_docor);
		tvSelectDoctor.setVisibility(View.INVISIBLE);
		searchResultLayout = (RelativeLayout) findViewById(R.id.rl_search_result);
		tagLayout = (RelativeLayout) findViewById(R.id.rl_tag);
		tagLayout.setVisibility(View.INVISIBLE);
		finishLayout = (RelativeLayout) findViewById(R.id.rl_finish);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	protected void initListeners() {
		tvCancel.setOnClickListener(this);
		etSearch.addTextChangedListener(this);
		lvSearchResult.setOnItemClickListener(this);
		finishLayout.setOnClickListener(this);
	}

	/**
	 * Reads the search hint from the launching intent and builds the list and its adapter; it uses
	 * etSearch and lvSearchResult, so initData must have run first.
	 */
	@Override
	protected void initTitle() {
		String info = getIntent().getStringExtra("info");
		if(info != null){
			etSearch.setHint(info);
		}
		docs = new ArrayList<DocInfo>();
		adapter = new DoctorListAdapter(this, docs);
		lvSearchResult.setAdapter(adapter);
	}

	private void searchDoctors(final String string){
		RequestParams params = new RequestParams();
		// Sends the trimmed text as the keyword parameter; a new request goes out on every
		// non-blank edit.
		params.put("keyword", string);	
		new LoginTask(this,
				"http://www.patient-app.example/center/mydoctorquery", 
				params, 
				false, 
				false, 
				new SearchMyDocCallback(this)).sendRequest();
	}
	@Override
	public void onBackPressed() {
		finish();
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
		case R.id.rl_finish:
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
		// only the first click opens a doctor page until the activity is restarted
		if(clickCount <= 0){
			UiUtils.hideKeyboard(this);
			clickCount++;
			// position indexes docs directly, so the list must still hold the rows the adapter
			// drew when the tap arrives.
			int docid = docs.get(position).getDocid();
			Intent intent = new Intent(this,DocInfoActivity.class);
			intent.putExtra("docid", docid);
			intent.putExtra("appid", docs.get(position).getAppid());
			startActivity(intent);
		}
	}
	@Override
	protected void onRestart() {
		// Resets the counter so a doctor can be opened again after returning from the detail page.
		clickCount = 0;
		super.onRestart();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
