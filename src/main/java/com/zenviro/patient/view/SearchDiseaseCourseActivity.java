/*
 * Searches the current user's disease courses. Each non-empty edit posts the keyword, page 1 and
 * the stored appid through LoginTask with a DiseaseCourseCallback; an empty box clears courseList.
 * Picking a course opens DiseaseCourseActivity for a result. When that activity returns the edited
 * course, the matching entry in courseList is replaced or, for option 202, removed, and the
 * adapter is refreshed. The screen reuses the general search layout and hides its rl_context
 * section.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.text.Editable;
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
import com.zenviro.patient.domain.DiseaseCourse;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.DiseaseCourseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索病例
 */
public class SearchDiseaseCourseActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {

    private EditText searchInput;
    private TextView cancelView;
    TextView emptyView;
    ListView resultList;
    RelativeLayout contextLayout, finishLayout;

    DiseaseCourseAdapter adapter;
    List<DiseaseCourse> courseList;

    private String appId;

    /**
     * Linear search by id that returns the first matching index or -1; for example, ids [4, 7, 9]
     * with courseId 7 give 1.
     */
    private int findCourseIndex(int courseId) {
        for (int i = 0; i < courseList.size(); i++) {
            if (courseId == courseList.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initViews() {
        setTitleBarHidden(true);
        setContentView(R.layout.activity_search);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Unlike the doctor search, the keyword is not trimmed, so a single space still sends a
        // request.
        if (s != null && s.length() > 0) {
            RequestParams params = new RequestParams();
            // Always asks for the first page; no later pages are requested here.
            params.put("page", "1");
            params.put("appid", appId);
            params.put("keyword", s.toString());
            LoginTask loginTask = new LoginTask(SearchDiseaseCourseActivity.this, "https://www.clinic.example/medicalrecord/medicalrecordList", params, new DiseaseCourseCallback(SearchDiseaseCourseActivity.this));
            loginTask.sendRequest();
        } else {
            // The list is cleared only when an adapter exists; courseList itself is created in
            // initTitle.
            if (adapter != null) {
                courseList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initData() {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        searchInput = (EditText) findViewById(R.id.et_search);
        resultList = (ListView) findViewById(R.id.lv_search_result);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        contextLayout = (RelativeLayout) findViewById(R.id.rl_context);
        finishLayout = (RelativeLayout) findViewById(R.id.rl_finish);

        resultList.setEmptyView(emptyView);
        searchInput.setHint(R.string.search);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void initListeners() {
        cancelView.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        finishLayout.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        contextLayout.setVisibility(View.GONE);
        courseList = new ArrayList<>();
        // Read once from the helper store and sent with every search.
        appId = helper.get("appid", String.class);
        UiUtils.focusAndShowKeyboard(searchInput);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            DiseaseCourse newCourse = (DiseaseCourse) data.getSerializableExtra("diseasecourse");
            if (newCourse != null) {
                // A returned course that is not in courseList is ignored, and
                // super.onActivityResult is then skipped as well.
                int courseIndex = findCourseIndex(newCourse.getId());
                if (courseIndex != -1) {
                    // An options value of 202 removes the course. Any other value, including the
                    // default -1 when the extra is absent, replaces the entry with the returned
                    // object.
                    int option = data.getIntExtra("options", -1);
                    if (option == 202) {
                        courseList.remove(courseIndex);
                    } else {
                        courseList.set(courseIndex, newCourse);
                    }
                    this.adapter.notifyDataSetChanged();
                    // super.onActivityResult is reached only when a matching course was found.
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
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
            case R.id.tv_cancel://取消
                finish();
                overridePendingTransition(R.anim.animation_top_in, R.anim.animation_top_out);
                break;
            // Tapping the finish area closes the screen the same way as cancel.
            case R.id.rl_finish:
                finish();
                overridePendingTransition(R.anim.animation_top_in, R.anim.animation_top_out);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(SearchDiseaseCourseActivity.this, DiseaseCourseActivity.class);
        // The selected course is passed whole, its id is also sent under "patientId", and the
        // fixed values 1 for "name" and 6663 for "sendTag" are added.
        intent.putExtra("diseasecourse", courseList.get(position));
        intent.putExtra("name", 1);
        intent.putExtra("sendTag", 6663);
        intent.putExtra("patientId", courseList.get(position).getId());
        // Request code 23 is not checked in onActivityResult; only the returned data decides what
        // happens.
        startActivityForResult(intent, 23);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
