/*
 * Shows one consultation chat as a pull-to-refresh list. The chat id comes from the intent; if it
 * is missing or 0 the screen closes. Otherwise it requests one page of messages through LoginTask.
 * The adapter is bound to the consultations list that this screen owns. ConsultationDetailCallback
 * and ConsultationDetailRefreshListener receive this activity, so they can reach page, the list
 * and the adapter. Tapping the container opens FreeInquryActivity.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.ConsultationDetail;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.view.adapter.ConsultationDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询列表详情
 * 
 */
public class ConsultationDetailActivity extends BaseActivity {

    PullToRefreshListView listView;
    TextView emptyText;
    ConsultationDetailAdapter adapter;
    private RelativeLayout containerLayout;

    /**
     * From the "chatsuid" extra; -1 when absent.
     */
    private int chatUid;
    /**
     * Starts at 1 and is sent with each request; loadDetail itself never changes it.
     */
    int page = 1;
    /**
     * The adapter holds this same list instance, so new data must go into this list, not a
     * replacement, for the adapter to show it.
     */
    List<ConsultationDetail> consultations = new ArrayList<ConsultationDetail>();
    

    // 获取详情数据
    final void loadDetail(boolean showLoading, boolean dismissOnResponse) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("appid", helper.get("appid", String.class));
        params.put("page", String.valueOf(page));
        params.put("chatsuid", String.valueOf(chatUid));
        new LoginTask(ConsultationDetailActivity.this, "http://www.clinic.example/onlinechats/getchatdetail", params,
                showLoading, dismissOnResponse, new ConsultationDetailCallback(
                        ConsultationDetailActivity.this)).sendRequest();
    }


    private void initAll() {
        chatUid = getIntent().getIntExtra("chatsuid", -1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultation_detail);
        setTitleText(R.string.consultation_detail);
        setRightTextVisible(false);
    }

    @Override
    protected void initData() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrl_consultation_detail);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        // The list shows emptyText whenever the adapter has no rows.
        listView.setEmptyView(emptyText);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_consultation);
        // A transparent selector removes the highlight when a row is pressed.
        listView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void initListeners() {
        containerLayout.setOnClickListener(this);
        listView.setOnRefreshListener(new ConsultationDetailRefreshListener(this));
    }


    @Override
    protected void initTitle() {
        initAll();

        // A missing extra (-1) or an id of 0 ends the screen before any request is sent.
        if (chatUid == 0 || chatUid == -1) {
            finish();
        } else {
            // The request is sent before the adapter exists; the null check creates and attaches
            // the adapter only once.
            loadDetail(true, true);
            if (adapter == null) {
                adapter = new ConsultationDetailAdapter(this, consultations);
                listView.setAdapter(adapter);
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_consultation:
                startActivity(new Intent(this, FreeInquryActivity.class));
                break;
            default:
                break;
        }

    }
}
