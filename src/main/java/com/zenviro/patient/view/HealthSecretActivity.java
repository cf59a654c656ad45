/*
 * Lists health-secret questions in a pull-to-refresh list and opens the detail screen for a tapped
 * row. initTitle sets the divider and builds the adapter over the shared items list, then calls
 * loadQuestions. That method posts appid, page and token from the helper store and hands the reply
 * to HealthSecretResponseListener. Pull-to-refresh goes through HealthSecretRefreshListener, and
 * both listeners receive this activity.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.HealthSecret;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.HealthSecretAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HealthSecretActivity extends BaseActivity implements OnItemClickListener {
    PullToRefreshListView listView;
    HealthSecretAdapter adapter;
    /**
     * Backing list handed to the adapter. onItemClick indexes into it, so it must stay in step
     * with what the adapter shows.
     */
    List<HealthSecret> items = new ArrayList<HealthSecret>();
    TextView emptyView;
    /**
     * Page number sent with each request, starting at 1. loadQuestions only reads it.
     */
    int page = 1;

    /**
     * showOverlay and forceRefresh go straight to LoginTask; the first load in initTitle passes
     * true for both.
     */
    final void loadQuestions(boolean showOverlay, boolean forceRefresh) {
        RequestParams params = new RequestParams();
        params.put("appid", helper.get("appid", String.class));
        params.put("page", String.valueOf(page));
        params.put("token", helper.get("token", String.class));
        LoginTask task = new LoginTask(HealthSecretActivity.this, "http://www.patient-portal.example/question/hList", params, showOverlay, forceRefresh,
                new HealthSecretResponseListener(this));
        task.sendRequest();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_health_secret);
        setTitle(R.string.health_secret);
        setRightTextVisible(false);

    }

    @Override
    protected void initData() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrl_health_secret);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new HealthSecretRefreshListener(this));
    }

    @Override
    protected void initTitle() {
        ListView refreshableList = listView.getRefreshableView();
        refreshableList.setDivider(getResources().getDrawable(R.color.MAIN_GRAY));
        // The divider is the gray color drawable, 15dp tall, converted to pixels for the screen
        // density.
        refreshableList.setDividerHeight(UiUtils.dpToPx(this, 15.0F));
        adapter = new HealthSecretAdapter(this, items, R.layout.activity_health_secret_item);
        listView.setAdapter(adapter);
        loadQuestions(true, true);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions 0 and items.size() + 1 are ignored, and the rest map to items[position - 1],
        // so the list has one extra row before the data and one after. With three items, positions
        // 1 to 3 open items 0 to 2.
        if (position != 0 && position != items.size() + 1) {
            Intent intent = new Intent(HealthSecretActivity.this, HealthSecretDetailActivity.class);
            String questionId = String.valueOf(items.get(position - 1).getQuestionid());
            String title = items.get(position - 1).getTitle();
            // questionid travels as a String and is read back with getStringExtra by
            // HealthSecretDetailActivity, as are title and time.
            intent.putExtra("questionid", questionId);
            intent.putExtra("title", title);
            intent.putExtra("time", items.get(position - 1).getCreatetime());
            startActivity(intent);


        }

    }


}
