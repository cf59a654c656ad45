/*
 * Live doctor search. Every edit of the search box either clears the results or posts the trimmed
 * text as a keyword query through LoginTask with a SearchResultCallback. docList is the single
 * list instance given to the adapter in initTitle, so clearing it and calling notifyDataSetChanged
 * empties the visible list. Choosing a row opens RegisterActivity for that doctor and closes this
 * screen.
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
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.DocInfo;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.DoctorSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索医生
 */
public class SearchActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {

    private EditText searchInput;
    private TextView cancelView, emptyView;
    private ListView resultList;

    /**
     * Shared by reference with the adapter. Change its contents rather than replacing the field,
     * or the adapter keeps showing the old list.
     */
    List<DocInfo> docList;
    DoctorSearchAdapter adapter;

    private void searchDoctors(String key) {
        RequestParams params = new RequestParams();
        params.put("keyword", key);
        LoginTask loginTask = new LoginTask(SearchActivity.this, "http://www.clinic.example/register/query", params, new SearchResultCallback(this));
        loginTask.sendRequest();
    }

    /**
     * The null guards make this a no-op on the list or the adapter until initTitle has created
     * them.
     */
    final void clearResults() {
        if (docList != null && docList.size() > 0) {
            docList.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        setTitleBarHidden(true);
        setContentView(R.layout.activity_search);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input made only of spaces counts as empty; for example, "  " hides the list instead of
        // searching.
        if (s == null || TextUtils.isEmpty(s.toString().trim()) || s.length() <= 0) {
            resultList.setVisibility(View.GONE);
            clearResults();
        } else {
            resultList.setVisibility(View.VISIBLE);
            // A request is sent for every change, so typing "abc" sends queries for "a", "ab" and
            // "abc".
            searchDoctors(s.toString().trim());
        }
    }

    @Override
    protected void initData() {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        searchInput = (EditText) findViewById(R.id.et_search);
        resultList = (ListView) findViewById(R.id.lv_search_result);
        emptyView = (TextView) findViewById(R.id.tv_empty);

        // The ListView shows this empty view whenever the adapter has no rows.
        resultList.setEmptyView(emptyView);
        UiUtils.focusAndShowKeyboard(searchInput);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void initListeners() {
        cancelView.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        resultList.setOnItemClickListener(this);
    }

    @Override
    protected void initTitle() {
        docList = new ArrayList<>();
        adapter = new DoctorSearchAdapter(this, docList);
        resultList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The top-in/top-out animation replaces the default exit transition; the cancel button
        // uses the same pair.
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
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(SearchActivity.this, RegisterActivity.class);
        // The row position indexes docList directly, so it must match what the adapter shows.
        intent.putExtra("appid", docList.get(position).getAppid());
        intent.putExtra("docName", docList.get(position).getRealname());
        intent.putExtra("avator", docList.get(position).getAvator());
        startActivity(intent);
        // This screen is closed after the selection, so pressing back in RegisterActivity does not
        // return here.
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
