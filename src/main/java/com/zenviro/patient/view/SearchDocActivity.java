/*
 * Doctor search that leads to registration. Each edit reveals the result area, then either resets
 * it for empty input or posts the trimmed keyword through LoginTask with a SearchDocCallback.
 * docList is the same list instance handed to the DoctorListAdapter, so clearing it and notifying
 * the adapter empties the display. Selecting a doctor opens RegisterActivity for a result, and a
 * result code of 100 from it closes this screen too.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * 搜索医生
 */
public class SearchDocActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {

    private EditText searchInput;
    private TextView cancelView;
    TextView emptyView, selectDoctorView;
    ListView resultList;
    private LinearLayout finishLayout;

    List<DocInfo> docList;
    private RelativeLayout searchResultLayout, contextLayout;
    DoctorListAdapter adapter;

    private void searchDoctors(String key) {
        RequestParams params = new RequestParams();
        params.put("keyword", key);
        LoginTask loginTask = new LoginTask(SearchDocActivity.this, "http://www.clinic.example/register/query", params, new SearchDocCallback(SearchDocActivity.this));
        loginTask.sendRequest();
    }

    /**
     * The null guards make this a no-op until initTitle creates the list and adapter.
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
        setContentView(R.layout.activity_search_doc);
        setTitleBarHidden(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // These visibility changes run on every edit. The first keystroke reveals contextLayout,
        // hidden since initData, and hides finishLayout; nothing in this class shows finishLayout
        // again.
        searchResultLayout.setVisibility(View.VISIBLE);
        contextLayout.setVisibility(View.VISIBLE);
        finishLayout.setVisibility(View.GONE);
        // Input made only of spaces counts as empty: the prompt text is restored, the
        // select-doctor label is hidden and the results are cleared.
        if (s == null || TextUtils.isEmpty(s.toString().trim()) || s.length() <= 0) {
            emptyView.setText(R.string.search_doc);
            selectDoctorView.setVisibility(View.INVISIBLE);
            resultList.setVisibility(View.GONE);
            clearResults();
        } else {
            resultList.setVisibility(View.VISIBLE);
            // One query is sent per change; for example, typing "li" sends "l" and then "li".
            searchDoctors(s.toString().trim());
        }
    }

    @Override
    protected void initData() {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        searchInput = (EditText) findViewById(R.id.et_search);
        resultList = (ListView) findViewById(R.id.lv_search_result);
        emptyView = (TextView) findViewById(R.id.tv_empty);

        resultList.setEmptyView(emptyView);
        UiUtils.focusAndShowKeyboard(searchInput);

        selectDoctorView = (TextView) findViewById(R.id.tv_select_docor);
        searchResultLayout = (RelativeLayout) findViewById(R.id.rl_search_result);
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish);
        contextLayout = (RelativeLayout) findViewById(R.id.rl_context);

        // The context section starts hidden and is shown by afterTextChanged on the first edit.
        contextLayout.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void initListeners() {
        cancelView.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        resultList.setOnItemClickListener(this);
        // Touches on the finish area go to DismissOnTouchListener, which receives this activity.
        finishLayout.setOnTouchListener(new DismissOnTouchListener(SearchDocActivity.this));
    }

    @Override
    protected void initTitle() {
        docList = new ArrayList<>();
        adapter = new DoctorListAdapter(this, docList);
        resultList.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any started activity that returns 100 closes this
        // screen; the request code is ignored.
        switch (resultCode) {
            case 100:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // overridePendingTransition must follow finish() so that the top-in/top-out animation
        // applies to this exit.
        finish();
        overridePendingTransition(R.anim.animation_top_in, R.anim.animation_top_out);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                finish();
                overridePendingTransition(R.anim.animation_top_in, R.anim.animation_top_out);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(SearchDocActivity.this, RegisterActivity.class);
        intent.putExtra("appid", docList.get(position).getAppid());
        intent.putExtra("docName", docList.get(position).getRealname());
        intent.putExtra("avator", docList.get(position).getAvator());
        // Unlike SearchActivity, this screen stays open; it closes only if RegisterActivity
        // returns result code 100.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
