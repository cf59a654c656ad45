/*
 * Shows the free consultation list as a pull-to-refresh list loaded one page at a time through
 * LoginTask. initTitle creates a fresh list, binds an adapter to it and loads the first page.
 * ConsultationListCallback, ConsultationListRefreshListener and ConsultationListItemClickListener
 * all receive this activity, so they can reach page, the list and the adapter. The consultation
 * container is hidden, though its click still opens FreeInquryActivity.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.Consultation;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.view.adapter.ConsultationListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费咨询列表
 * 
 */
public class ConsultationListActivity extends BaseActivity {

    PullToRefreshListView listView;
    TextView emptyText;
    private RelativeLayout containerLayout;
    ConsultationListAdapter adapter;
    /**
     * Replaced in initTitle before the adapter is built, so the adapter and this field always
     * refer to the same list.
     */
    List<Consultation> consultations = new ArrayList<Consultation>();
    /**
     * Starts at 1 and is sent as-is; loadList does not change it.
     */
    int page = 1;


    // 获取列表数据
    final void loadList(boolean showLoading, boolean dismissOnResponse) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("appid", helper.get("appid", String.class));
        params.put("page", String.valueOf(page));
        new LoginTask(ConsultationListActivity.this, "http://www.clinic.example/onlinechats/getchatlist", params, showLoading,
                dismissOnResponse, new ConsultationListCallback(this)).sendRequest();
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultation_list);
        setTitleText(R.string.consultation_list);
        setRightTextVisible(false);
    }

    @Override
    protected void initData() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrl_consultation);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        listView.setEmptyView(emptyText);
        containerLayout = (RelativeLayout) findViewById(R.id.tv_consultation);
        // Hidden here, yet a click listener is still attached in initListeners.
        containerLayout.setVisibility(View.GONE);
        // 设置item间隔
        listView.getRefreshableView().setDividerHeight(15);
    }

    @Override
    protected void initListeners() {
        containerLayout.setOnClickListener(this);
        listView.setOnRefreshListener(new ConsultationListRefreshListener(this));
        listView.setOnItemClickListener(new ConsultationListItemClickListener(this));
    }


    @Override
    protected void initTitle() {
        // A new list and adapter are created before the first load, so the callback fills an empty
        // list that is already bound to the view.
        consultations = new ArrayList<Consultation>();
        adapter = new ConsultationListAdapter(this, consultations);
        listView.setAdapter(adapter);
        // Loads the first page with the loading indicator shown and dismissed when the response
        // arrives.
        loadList(true, true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_consultation:
                startActivity(new Intent(this, FreeInquryActivity.class));
                break;
            default:
                break;
        }
    }
}
